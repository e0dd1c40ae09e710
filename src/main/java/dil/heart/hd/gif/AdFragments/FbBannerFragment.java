/*
 * Page whose whole view is a Facebook Audience Network banner, built for placement id "banner"
 * from the hosting activity and asked to load its ad each time the view is created.
 */
package dil.heart.hd.gif.AdFragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdView;

/**
 * A page holding a Facebook Audience Network banner.
 */
public class FbBannerFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AdView adView = new AdView(getActivity(), "banner");
        adView.loadAd();
        return adView;
    }
}
