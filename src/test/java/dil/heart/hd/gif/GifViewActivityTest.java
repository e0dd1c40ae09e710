/*
 * Robolectric tests of the picture viewer opened with a url extra: loading the picture and
 * toggling the menu, saving to the Quote Photos folder, sharing, setting the wallpaper, adding
 * favourites, the two banner pages with their timer, and the storage permission request. Actions
 * that finish off the main thread are awaited by running the main looper until their toast or
 * effect appears. FavActivityTest also uses open and PICTURE to add favourites.
 */
package dil.heart.hd.gif;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;

import bts.quotes.photos.R;

import dil.heart.hd.gif.AdFragments.FbBannerFragment;
import dil.heart.hd.gif.AdFragments.StartAppBannerFragment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class GifViewActivityTest extends WithPinterest {
    /**
     * Picture url used across these tests and by FavActivityTest; saving it is expected to produce
     * 4.png, its last path segment.
     */
    static final String PICTURE = "https://www.pinterest.com/pin/4.png";

    /**
     * Grants storage first so the viewer's actions do not stop at a permission request, then takes
     * the activity through full start-up with the url extra.
     */
    static GifViewActivity open(String url) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(GifViewActivity.class, new Intent().putExtra("url", url)).setup().get();
    }

    /**
     * Where a saved picture is expected: the Quote Photos folder under external storage, named
     * after the url's last path segment.
     */
    private static File saved(String name) {
        return new File(new File(Environment.getExternalStorageDirectory(), "Quote Photos"), name);
    }

    private static void toast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void showsThePictureAndTogglesTheMenu() throws Exception {
        GifViewActivity viewer = open(PICTURE);
        // The progress bar going away marks the end of the load, after which the image view must
        // hold a drawable.
        waitFor(() -> viewer.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertNotNull(((ImageView) viewer.findViewById(R.id.image_preview)).getDrawable());
        // The fab flips menuLayout between VISIBLE and INVISIBLE, not GONE.
        viewer.newFab.performClick();
        assertEquals(View.VISIBLE, viewer.menuLayout.getVisibility());
        viewer.newFab.performClick();
        assertEquals(View.INVISIBLE, viewer.menuLayout.getVisibility());
    }

    @Test
    public void saveStoresTheServedPicture() throws Exception {
        GifViewActivity viewer = open(PICTURE);
        viewer.saveButton.performClick();
        toast("Download Folder Quote Photos");
        // Fetching the same url again gives the bytes the saved file must equal, so the save is
        // checked byte for byte.
        try (InputStream served = new URL(PICTURE).openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(saved("4.png").toPath()));
        }

        // A second url must end with an "error" toast and no 3.png file, so a failed download
        // leaves nothing behind.
        open("https://www.pinterest.com/pin/3.png").saveButton.performClick();
        toast("error");
        assertFalse(saved("3.png").exists());
    }

    @Test
    public void shareSendsTheSavedPicture() throws Exception {
        GifViewActivity viewer = open(PICTURE);
        viewer.shareButton.performClick();
        // Sharing finishes asynchronously, so the test waits for a started activity; the send
        // intent is read from that intent's EXTRA_INTENT.
        waitFor(() -> shadowOf(viewer).peekNextStartedActivity() != null);
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // Masking tests only the read-grant bit, so other flags may be set as well.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Sharing writes the picture to the same saved 4.png that the shared stream, read through
        // the content resolver, must match.
        try (InputStream shared = viewer.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertArrayEquals(Files.readAllBytes(saved("4.png").toPath()), shared.readAllBytes());
        }
    }

    @Test
    public void setsTheWallpaper() throws Exception {
        GifViewActivity viewer = open(PICTURE);
        viewer.setWallpaperButton.performClick();
        toast("Wallpaper Set");
        // The wallpaper shadow keeps the bitmap set for the system wallpaper, which must not be
        // null.
        assertNotNull(shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void eachFavouritePressAddsARow() throws Exception {
        Robolectric.buildActivity(FavActivity.class).setup();
        GifViewActivity viewer = open(PICTURE);
        // Two presses must give two rows, so repeated favourites are kept rather than merged, and
        // the last row holds the url.
        viewer.favoriteButton.performClick();
        viewer.favoriteButton.performClick();
        assertEquals("Add to Favorites", ShadowToast.getTextOfLatestToast());
        try (Cursor rows = viewer.database.rawQuery("select url from fav", null)) {
            assertEquals(2, rows.getCount());
            rows.moveToLast();
            assertEquals(PICTURE, rows.getString(0));
        }
    }

    @Test
    public void bannersTurnOnTheTimerUntilTheScreenCloses() throws Exception {
        // Threads alive before the screen starts are recorded, so only the ones it starts are
        // counted.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<GifViewActivity> screen = Robolectric.buildActivity(GifViewActivity.class, new Intent().putExtra("url", PICTURE)).setup();
        GifViewActivity viewer = screen.get();
        FragmentPagerAdapter banners = (FragmentPagerAdapter) viewer.viewPager.getAdapter();
        assertEquals(2, banners.getCount());
        assertEquals(StartAppBannerFragment.class, banners.getItem(0).getClass());
        assertEquals(FbBannerFragment.class, banners.getItem(1).getClass());
        // Waits for the pager to move to the second page by itself before looking for the timer
        // thread.
        waitFor(() -> viewer.viewPager.getCurrentItem() == 1);
        Set<Thread> timers = new HashSet<>(Thread.getAllStackTraces().keySet());
        timers.removeAll(before);
        // Only threads named Timer-, the naming java.util.Timer uses by default, are kept; exactly
        // one must be new.
        timers.removeIf(thread -> !thread.getName().startsWith("Timer-"));
        assertEquals(1, timers.size());
        // Destroying the screen must end its timer: the thread is given two seconds to stop.
        screen.destroy();
        Thread timer = timers.iterator().next();
        timer.join(2000);
        assertFalse(timer.isAlive());
    }

    @Test
    public void asksForStorageWhenNotGranted() {
        // Without the grant that open makes, the viewer asks for exactly the write-storage
        // permission when it starts.
        GifViewActivity viewer = Robolectric.buildActivity(GifViewActivity.class, new Intent().putExtra("url", PICTURE)).setup().get();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(viewer).getLastRequestedPermission().requestedPermissions);
    }
}
