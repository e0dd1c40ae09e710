// Stand-in for Facebook Audience Network (an ad service): a banner that shows a plain "Ad" placeholder.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context, String placementId) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(59, 89, 152));
        setTextColor(Color.WHITE);
    }

    public void loadAd() {
        setText("Ad");
    }
}
