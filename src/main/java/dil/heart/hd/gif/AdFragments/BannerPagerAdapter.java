/*
 * Supplies pager pages from two parallel lists filled by addFragment; getItem, getCount and
 * getPageTitle all read them by the same position, and the page count comes from the fragment
 * list.
 */
package dil.heart.hd.gif.AdFragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The viewer's banner pages with their titles.
 */
public class BannerPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();

    public BannerPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    /**
     * Appends to both lists together, which keeps each title at the same index as its page.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
