/*
 * Shows one image, taken from the "url" extra, full screen, with save, share, set-as-wallpaper and
 * add-to-favorites buttons inside a menu that a floating button toggles. Glide loads the image,
 * and a Lottie progress view is hidden whether the load succeeds or fails. A two-page banner pager
 * advances every five seconds by a Timer that posts to a main-thread Handler. onDestroy cancels
 * that timer and closes the fav.db handle. Save, share and wallpaper all go through saveImage,
 * which targets a folder named after the app on external storage and then acts by a task code:
 * "d", "s" or "set".
 */
package dil.heart.hd.gif;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import bts.quotes.photos.R;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.c.e_2;
import com.c.f.b_2;
import com.c.f_2;
import com.c.j;

import dil.heart.hd.gif.AdFragments.BannerPagerAdapter;
import dil.heart.hd.gif.AdFragments.FbBannerFragment;
import dil.heart.hd.gif.AdFragments.StartAppBannerFragment;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class GifViewActivity extends AppCompatActivity {


    /**
     * Delay and period are both 5000 ms, so the first page change comes five seconds after
     * onCreate and then every five seconds; maxPages matches the two banner fragments added in
     * onCreate.
     */
    public GifViewActivity() {
        delay = 5000;
        period = 5000;
        currentPage = 0;
        maxPages = 2;

    }

    ImageButton shareButton, setWallpaperButton, saveButton, favoriteButton, newFab;
    SQLiteDatabase database;
    /**
     * Read from the "url" extra and used for the Glide load, for saveImage and for the favorites
     * insert; it is null if the launching intent did not supply it.
     */
    String imageUrl;
    private BannerPagerAdapter bannerAdapter;
    ViewPager viewPager;
    FrameLayout menuLayout;

    final long delay;
    final long period;
    int currentPage;
    int maxPages;
    Timer timer;

    boolean exitPressed = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_activity);
        ImageView imageView = findViewById(R.id.image_preview);

        Intent i = getIntent();
        imageUrl = i.getStringExtra("url");


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.app_name).toUpperCase());

        menuLayout=findViewById(R.id.menu_layout);

        newFab=findViewById(R.id.fab_new);
        setWallpaperButton = findViewById(R.id.set_wallpaper);
        saveButton = findViewById(R.id.save);
        shareButton = findViewById(R.id.share_image);
        favoriteButton = findViewById(R.id.favorite);

        viewPager = findViewById(R.id.viewpager);
        bannerAdapter = new BannerPagerAdapter(getSupportFragmentManager());

        // Exactly two fragments are added, which is why maxPages is 2; the title strings are only
        // labels handed to the adapter.
        bannerAdapter.addFragment(new StartAppBannerFragment(), "Google");
        bannerAdapter.addFragment(new FbBannerFragment(), "AppLovin");
        viewPager.setAdapter(bannerAdapter);

        final Handler handler = new Handler();

        // Moves to currentPage and then advances it; on reaching maxPages it wraps to 0, so with 2
        // the requested pages run 0, 1, 0 and so on.
        final Runnable Update = new Runnable() {
            public void run() {
                if (currentPage == maxPages) {
                    currentPage = 0;
                }
                viewPager.setCurrentItem(currentPage++, true);
            }
        };
        // The timer runs on its own thread, so each tick posts to the handler created here on the
        // main thread, where the view pager may be changed. onDestroy cancels it.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, delay, period);

        final LottieAnimationView progressView = findViewById(R.id.progress);
        // Asks for external-storage write permission, with request code 0, only when it is not yet
        // granted and Android does not call for a rationale first; saveImage writes to external
        // storage.
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            }
        }

        // Opens the same fav.db file the other screens use; no create statement is run here.
        database = openOrCreateDatabase("fav.db", MODE_PRIVATE, null);
        /*
         * Event Listener open
         * */
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveImage(imageUrl, "d");

            }
        });

        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL goes in as a bound parameter, not spliced into the SQL text; each tap
                // inserts another row, so the same URL can be stored more than once.
                database.execSQL("insert into fav(url) values(?)", new Object[]{imageUrl});
                Toast.makeText(getApplicationContext(), "Add to Favorites", Toast.LENGTH_SHORT).show();

            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveImage(imageUrl, "s");

            }
        });
        setWallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveImage(imageUrl, "set");

            }
        });

        // Both listener methods return false, so Glide still places the loaded image, or its error
        // handling, into imageView itself.
        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(imageUrl);
        requestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                progressView.setVisibility(View.GONE);
                return false;
            }

            @Override
            public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressView.setVisibility(View.GONE);
                return false;
            }
        });
        requestBuilder.into(imageView);

        newFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between VISIBLE and INVISIBLE, so the menu keeps its layout space while
                // hidden.
                if(menuLayout.getVisibility()==View.VISIBLE){
                    menuLayout.setVisibility(View.INVISIBLE);
                }else{
                    menuLayout.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    @Override
    public void onBackPressed() {

        // Same two-press exit as the other screens: the first press only sets the flag and shows
        // the toast, and the flag clears after 2000 ms.
        if (exitPressed) {
            super.onBackPressed();
            return;
        }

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

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks; without it the timer thread would keep posting page
        // changes after the activity is gone.
        timer.cancel();
        database.close();
        super.onDestroy();
    }

    /**
     * Passes url, the target folder and the file name to the request objects below; the callback's
     * a() then reads the file at that path and acts on task. "d" only shows a toast, "s" shares
     * the file through the app's FileProvider, and "set" decodes it and sets it as the wallpaper.
     * Any other task string leads to no action in a().
     */
    public final void saveImage(final String url, final String task) {

        // The folder is named by the app_name string, the same text shown in the "d" toast; mkdirs
        // also creates any missing parent folders.
        final File directory = new File(Environment.getExternalStorageDirectory(), getApplicationContext().getString(R.string.app_name));
        if (!directory.exists()) {
            directory.mkdirs();

        }
        // getName keeps what follows the last slash, so "a/b/pic.jpg" gives "pic.jpg"; anything
        // after that slash, a query string included, stays in the name.
        final String fileName = new File(url).getName();


        final String path = directory.getAbsolutePath();

        b_2 request = new b_2(url, path, fileName);


        com.c.f.a_2 downloadTask = new com.c.f.a_2(request);
        downloadTask.n = new f_2() {

        };
        downloadTask.o = new com.c.d_2() {

        };
        downloadTask.p = new com.c.b_2() {

        };
        downloadTask.l = new e_2() {

        };
        downloadTask.m = new com.c.c_2() {

            @Override
            public final void a() {
                // Rebuilds the path from the same directory and fileName that were given to the
                // request, so it reads the file the request named.
                String paths = directory + "/" + fileName;
                File imgFile = new File(paths);
                // BitmapFactory.decodeFile returns null when the file is missing or cannot be
                // decoded as an image.
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getPath());
                if (task.equals("d")) {
                    Toast.makeText(getApplicationContext(), "Download Folder " + getString(R.string.app_name), Toast.LENGTH_SHORT).show();

                } else if (task.equals("s")) {

                    // The authority is the package name plus ".fileprovider" and has to match a
                    // provider declared for the app; the read-permission flag lets the chosen app
                    // open the content URI.
                    Uri uri = FileProvider.getUriForFile(GifViewActivity.this, getPackageName() + ".fileprovider", imgFile);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The MIME type is fixed to image/jpeg, whatever the file's actual format.
                    shareIntent.setType("image/jpeg");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(shareIntent, "Share Image"));
                    Toast.makeText(getApplicationContext(), "Share", Toast.LENGTH_SHORT).show();

                } else if (task.equals("set")) {

                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                    // An IOException from setBitmap is only printed, and the "Wallpaper Set" toast
                    // still shows afterwards.
                    try {
                        wallpaperManager.setBitmap(myBitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(getApplicationContext(), "Wallpaper Set", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public final void b() {

                // b() shows the same generic "error" toast whichever task was requested.
                Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_SHORT).show();
            }
        };
        downloadTask.q = com.c.g.a_2.a(downloadTask.b, downloadTask.c, downloadTask.d);
        com.c.e.b_2 downloadDispatcher = com.c.e.b_2.a();

        downloadDispatcher.a.put(downloadTask.q, downloadTask);
        downloadTask.s = j.a;
        downloadTask.e = downloadDispatcher.b.incrementAndGet();
        downloadTask.f = com.c.a.a_2.a().a.a().submit(new com.c.e.c_2(downloadTask));
    }


}
