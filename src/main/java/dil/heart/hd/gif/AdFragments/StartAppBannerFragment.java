/*
 * Page whose whole view is a StartApp banner, built from the hosting activity anew each time the
 * fragment's view is created, with no layout inflated.
 */
package dil.heart.hd.gif.AdFragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.startapp.android.publish.ads.banner.Banner;

/**
 * A page holding a StartApp banner.
 */
public class StartAppBannerFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new Banner(getActivity());
    }
}
