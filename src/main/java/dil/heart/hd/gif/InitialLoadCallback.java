/*
 * Handles the first search response for MainActivity. It hides the bottom progress bar, saves the
 * response's first bookmark as the next-page cursor and appends each result that has images to the
 * activity's shared results list. It then shuffles that list and installs a new DpAdapter on the
 * grid. A failure shows an error toast, and both paths call Global.setAds.
 */
package dil.heart.hd.gif;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dil.heart.hd.gif.Adapter.DpAdapter;
import dil.heart.hd.gif.Utils.Global;
import dil.heart.hd.gif.Utils.PreferenceManager;
import dil.heart.hd.gif.model.MyData;

import java.util.Collections;

final class InitialLoadCallback implements Callback<MyData> {
    final MainActivity me;

    InitialLoadCallback(MainActivity activity) {
        me = activity;
    }

    @Override
    public final void onResponse(Call<MyData> call, Response<MyData> response) {

        me.hideBottomProgress();
        if (response.body() != null) {

            String[] next = response.body().getResource().getOptions().getBookmarks();

            // Only the first bookmark is kept, wrapped in double quotes so MainActivity can drop
            // it straight into the JSON "bookmarks" array of the next request.
            PreferenceManager.Setnextcursor("\""+next[0]+"\"");

            for (int j = 0; j < response.body().getResource_response().getData().getResults().size(); j++) {
                // Results whose images are null are skipped, so they never reach the adapter.
                if (response.body().getResource_response().getData().getResults().get(j).getImages() != null)
                    me.results.add(response.body().getResource_response().getData().getResults().get(j));
            }

            if (me.results != null) {
                // Shuffled before display, so the grid order differs from the order the server
                // sent.
                Collections.shuffle(me.results);
                me.adapter = new DpAdapter(me, me.results);
                me.recyclerView.setAdapter(me.adapter);
            }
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
        me.hideBottomProgress();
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
