/*
 * Shows the URLs stored in the local fav.db table in a two-column grid, and lets the user empty
 * that table from the options menu. onCreate opens the database, creates the fav table if needed
 * and sets up the grid. loadFavorites then rereads every row into the shared favorites list and
 * installs a fresh FavAdapter. It runs again on each onResume and after a clear, so the grid
 * follows the table. Back has to be pressed twice within two seconds to leave, and onDestroy
 * closes the database.
 */
package dil.heart.hd.gif;

import android.database.Cursor;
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

import dil.heart.hd.gif.Adapter.FavAdapter;

import java.util.ArrayList;

public class FavActivity extends AppCompatActivity {

    /**
     * Set by the first back press and reset two seconds later; a second press while it is true
     * finishes the screen normally.
     */
    boolean exitPressed = false;

    private RecyclerView recyclerView;
    SQLiteDatabase database;
    FavAdapter adapter;

    /**
     * Created in the constructor and reused: loadFavorites clears and refills this same list
     * rather than replacing it.
     */
    private ArrayList<String> favorites;

    LinearLayout progressBar,progressBarBottom;

    public FavActivity(){
        favorites = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main_demo);
        GridLayoutManager gridLayoutManager;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.app_name).toUpperCase());

        progressBar = findViewById(R.id.pb);
        progressBarBottom = findViewById(R.id.pb1);

        // Both progress layouts are hidden at once, since the favorites come from the local
        // database with no network wait.
        progressBarBottom.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);


        // Same file and table definition as the main screen, so rows inserted in the viewer appear
        // here; "if not exists" keeps an existing table and its rows.
        database = openOrCreateDatabase("fav.db", MODE_PRIVATE, null);
        database.execSQL("create table if not exists fav(id integer primary key autoincrement,url text)");

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setNestedScrollingEnabled(false);
        gridLayoutManager = new GridLayoutManager(this, 2);
        // GridSpanLookup decides how many of the two columns each item takes.
        gridLayoutManager.setSpanSizeLookup(new GridSpanLookup());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        loadFavorites();
    }

    private void loadFavorites() {
        favorites.clear();
        // Column 1 is url, because the table is (id, url); rows arrive in whatever order SQLite
        // returns them.
        final Cursor cursor = database.rawQuery("select * from fav", null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                favorites.add(cursor.getString(1));
            }
            cursor.close();
            // An empty table still gets an adapter, with an empty list, so a cleared table leaves
            // the grid empty.
            if (favorites.size() > 0) {
                adapter = new FavAdapter(FavActivity.this, favorites);
                recyclerView.setAdapter(adapter);
            } else {
                adapter = new FavAdapter(FavActivity.this, new ArrayList<>());
                recyclerView.setAdapter(adapter);
            }

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.myfmenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        int id = menuItem.getItemId();

        if (id == R.id.clear) {
            // Deletes every row; the reload below then installs an adapter over an empty list.
            database.execSQL("delete from fav");
            Toast.makeText(this, "Clear List", Toast.LENGTH_LONG).show();
            loadFavorites();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here picks up favorites added in the viewer screen once the user comes back.
        loadFavorites();


    }

    @Override
    public void onDestroy() {
        // Closes the handle opened in onCreate before the activity is torn down.
        database.close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (exitPressed) {
            super.onBackPressed();
            return;
        }

        this.exitPressed = true;
        SpannableStringBuilder toastText = new SpannableStringBuilder("Please click BACK again to EXITS");
        toastText.setSpan(new RelativeSizeSpan(1.35f), 0, "Please click BACK again to EXITS".length(), 0);
        Toast.makeText(this, toastText, Toast.LENGTH_LONG).show();
        // After 2000 ms the flag is cleared, so two presses more than two seconds apart each only
        // show the toast.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                exitPressed = false;
            }
        }, 2000);


    }
}
