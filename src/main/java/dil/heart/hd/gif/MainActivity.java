/*
 * Main screen: starts the StartApp SDK, opens fav.db and fills a two-column grid with search
 * results fetched through Retrofit from a Pinterest search endpoint. onCreate sends the first
 * request with an empty bookmarks list and hands the reply to InitialLoadCallback. The endless
 * scroll listener sends later requests carrying the cursor saved in PreferenceManager and hands
 * those replies to LoadMoreCallback. Both callbacks write into the package-visible results,
 * adapter and recyclerView fields and call hideProgress or hideBottomProgress. The menu opens
 * FavActivity, and back must be pressed twice within two seconds to leave, with a StartApp ad on
 * the first press.
 */
package dil.heart.hd.gif;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import bts.quotes.photos.R;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import retrofit2.Call;

import dil.heart.hd.gif.Adapter.DpAdapter;
import dil.heart.hd.gif.Utils.EndlessRecyclerViewScrollListener;
import dil.heart.hd.gif.Utils.Global;
import dil.heart.hd.gif.Utils.PreferenceManager;
import dil.heart.hd.gif.model.MyData;
import dil.heart.hd.gif.model.Results;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    boolean exitPressed = false;

    RecyclerView recyclerView;

    SQLiteDatabase database;
    /**
     * Shared with both callbacks, which append to it and shuffle it; onCreate clears it before the
     * first request.
     */
    ArrayList<Results> results;
    /**
     * Fixed values set in the constructor and passed unchanged as the first three arguments of
     * every getVideo call.
     */
    String clientId, mode, requestedWith;

    public MainActivity() {
        /*
         *It will return the List of Data from Pintetrest
         * */
        results = new ArrayList<>();

        clientId = "798637f";

        mode = "active";

        requestedWith = "XMLHttpRequest";

    }

    DpAdapter adapter;
    LinearLayout progressBar,progressBarBottom;

    public static String tag = "ganesha";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        /*
         *Initialise the Startapp App Id
         * */
        StartAppSDK.init(this, getString(R.string.start_app_aduint), true);
        /*
         * Id End
         * */
     
        GridLayoutManager gridLayoutManager;
        setContentView(R.layout.activity_main_demo);
        setTitle(getString(R.string.app_name).toUpperCase());

        /*
         *Connect the Database SQllite
         * */
        database = openOrCreateDatabase("fav.db", MODE_PRIVATE, null);
        // Creates the fav table here as well, so it exists before the viewer inserts into it.
        database.execSQL("create table if not exists fav(id integer primary key autoincrement,url text)");
        /*
         *Connection end
         * */



        /*
         *Define and Set The RecycleView Component
         * */
        recyclerView = findViewById(R.id.recycler_view);

            /*
             *Find the Id of Component of Progress Bar
             * */
        progressBar = findViewById(R.id.pb);
        progressBarBottom = findViewById(R.id.pb1);

        recyclerView.setNestedScrollingEnabled(false);
        gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridSpanLookup());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);

        /*
         *It is use to Obtain the Next Page Results
         * */
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The query comes from the query string resource, and bookmarks holds the cursor
                // saved by the last callback, already quoted, for example [ "abc" ]; page and
                // totalItemsCount are not used.
                String url =  "https://www.pinterest.com/resource/BaseSearchResource/get/?data={\"options\": {\n" +
                        "                    \"query\": \"" + getString(R.string.query) + "\",\n" +
                        "                    \"bookmarks\": [ "+PreferenceManager.Getnextcursor()+"],\n" +
                        "                    \"scope\": \"pins\"\n" +
                        "                }}";


                try {
                    // The top bar shows while a page loads; LoadMoreCallback hides it on success
                    // and on failure.
                    progressBar.setVisibility(View.VISIBLE);
                    Call<MyData> call = Global.initRetrofit(MainActivity.this).getVideo(clientId, mode, requestedWith, url);
                    call.enqueue(new LoadMoreCallback(MainActivity.this));
                } catch (Exception e) {

                }

            }
        });
        /*
        End to Get the Next page Results
        * */



        /*
        It is use to setData or call the initial request
        * */
        String url =  "https://www.pinterest.com/resource/BaseSearchResource/get/?data={\"options\": {\n" +
                "                    \"query\": \"" + getString(R.string.query) + "\",\n" +
                "                    \"bookmarks\": [ ],\n" +
                "                    \"scope\": \"pins\"\n" +
                "                }}";

        /*
         *It is the Base Call To pintetrest
         * */

        progressBarBottom.setVisibility(View.VISIBLE);

        // This first request carries an empty bookmarks array, so it asks for the first page of
        // results.
        Call<MyData> call = Global.initRetrofit(this).getVideo(clientId, mode, requestedWith, url);
        // Cleared before enqueueing, so InitialLoadCallback starts from an empty list.
        results.clear();
        call.enqueue(new InitialLoadCallback(this));

    }

    /**
     * Called from LoadMoreCallback to hide the top bar that onLoadMore shows.
     */
    final void hideProgress() {
        progressBar.setVisibility(View.GONE);

    }

    /**
     * Called from InitialLoadCallback to hide the bottom bar shown before the first request.
     */
    final void hideBottomProgress() {
        progressBarBottom.setVisibility(View.GONE);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.mainmenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        int id = menuItem.getItemId();

        // Opens the favorites screen, which reads the same fav table that this activity created.
        if (id == R.id.fav) {
            Intent intent = new Intent(MainActivity.this, FavActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onDestroy() {
        database.close();
        super.onDestroy();
    }

    /*
     * It is use to Handle the Back Button Press
     * */


    @Override
    public void onBackPressed() {


        if (exitPressed) {
            super.onBackPressed();
            return;
        }
        //Show the Startapp AD on Back button press
        StartAppAd.onBackPressed(this);
        // The ad call runs only on the first press; a second press within 2000 ms skips it and
        // finishes the screen.
        this.exitPressed = true;
        SpannableStringBuilder toastText = new SpannableStringBuilder("Please click BACK again to EXITS");
        toastText.setSpan(new RelativeSizeSpan(1.35f), 0, "Please click BACK again to EXITS".length(), 0);
        Toast.makeText(this, toastText, Toast.LENGTH_LONG).show();
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                exitPressed = false;
            }
        }, 2000);


    }


}
