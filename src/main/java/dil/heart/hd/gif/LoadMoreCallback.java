package dil.heart.hd.gif;

import d.d_2;
import d.l;

import dil.heart.hd.gif.Utils.Global;
import dil.heart.hd.gif.Utils.PreferenceManager;
import dil.heart.hd.gif.model.MyData;

import java.util.Collections;

/**
 * Handles each later page: appends results that have images to the same list the existing adapter
 * already holds.
 */
final class LoadMoreCallback implements d_2<MyData> {
    final MainActivity me;

    LoadMoreCallback(MainActivity activity) {
        me = activity;
    }

    @Override
    public final void a(l<MyData> response) {
        me.hideProgress();

        if (response.a != null) {

            new StringBuilder().append(response.a.getResource().getOptions().getBookmarks());

            String[] next = response.a.getResource().getOptions().getBookmarks();
            new StringBuilder().append(next[0]);

            // Replaces the stored cursor, so the next scroll asks for the page after this one.
            PreferenceManager.Setnextcursor("\""+next[0]+"\"");

            for (int j = 0; j < response.a.getResource_response().getData().getResults().size(); j++) {

                if (response.a.getResource_response().getData().getResults().get(j).getImages() != null)
                    me.results.add(response.a.getResource_response().getData().getResults().get(j));
            }

            // Shuffling reorders old and new items together, so the whole grid is refreshed, not
            // only the newly added range.
            Collections.shuffle(me.results);
            me.adapter.notifyDataSetChanged();
            me.adapter.notifyItemInserted(me.results.size());


            /*
             *Call the Ads Method Here
             * */
            Global.setAds(me.getApplicationContext());
            /*
             *End for Calling the Ad Function
             * */
        }

    }

    @Override
    public final void a(Throwable e) {
        new StringBuilder().append(e);
        me.hideProgress();
        Global.showToast(me, "Something went to wrong!!");
        /*
         *Call the Ads Method Here
         * */
        Global.setAds(me.getApplicationContext());
        /*
         *End for Calling the Ad Function
         * */
    }
}
