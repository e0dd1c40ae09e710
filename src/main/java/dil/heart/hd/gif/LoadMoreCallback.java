/*
 * Handles each next-page response from MainActivity's endless scroll. It hides the top progress
 * bar, replaces the stored cursor with the new first bookmark and appends results that have images
 * to the shared list. It then tells the existing adapter to redraw. me.adapter has to be set
 * already, by InitialLoadCallback, before this runs. A failure shows a toast, and both paths call
 * Global.setAds.
 */
package dil.heart.hd.gif;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dil.heart.hd.gif.Utils.Global;
import dil.heart.hd.gif.Utils.PreferenceManager;
import dil.heart.hd.gif.model.MyData;

import java.util.Collections;

final class LoadMoreCallback implements Callback<MyData> {
    final MainActivity me;

    LoadMoreCallback(MainActivity activity) {
        me = activity;
    }

    @Override
    public final void onResponse(Call<MyData> call, Response<MyData> response) {
        me.hideProgress();

        if (response.body() != null) {

            String[] next = response.body().getResource().getOptions().getBookmarks();

            // Overwrites the previous cursor, so the next scroll-triggered request asks for the
            // page after this one.
            PreferenceManager.Setnextcursor("\""+next[0]+"\"");

            for (int j = 0; j < response.body().getResource_response().getData().getResults().size(); j++) {

                if (response.body().getResource_response().getData().getResults().get(j).getImages() != null)
                    me.results.add(response.body().getResource_response().getData().getResults().get(j));
            }

            // The whole list is reshuffled, earlier items included, so items already on screen can
            // move; notifyDataSetChanged redraws every cell.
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
    public final void onFailure(Call<MyData> call, Throwable e) {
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
