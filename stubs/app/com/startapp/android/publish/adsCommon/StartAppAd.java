// Stand-in for the StartApp SDK (an ad service): an interstitial that never has an ad to show.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public final class StartAppAd {
    public StartAppAd(Context context) {
    }

    public boolean showAd() {
        return false;
    }

    public static void onBackPressed(Context context) {
    }
}
