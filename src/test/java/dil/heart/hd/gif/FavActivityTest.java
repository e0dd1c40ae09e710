/*
 * Robolectric tests of the favourites screen and of behaviour the three screens share: the home
 * menu opening favourites, favourites added in the viewer appearing once the screen comes back to
 * the front, clearing the list, the double back press to exit, and Up going home. The rows are
 * written by separately built viewer activities, so the favourites test checks the grid only after
 * lifecycle steps bring the screen back.
 */
package dil.heart.hd.gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.support.v7.widget.RecyclerView;

import bts.quotes.photos.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class FavActivityTest extends WithPinterest {
    /**
     * Exact toast text every screen must show after a first back press.
     */
    static final String BACK = "Please click BACK again to EXITS";

    /**
     * Reads the adapter of the screen's recycler_view, so counts come from the adapter rather than
     * from the laid-out children.
     */
    private static RecyclerView.Adapter<?> grid(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
    }

    @Test
    public void homeMenuOpensFavourites() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.fav);
        assertEquals(FavActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsFavouritesAddedInTheViewerAndClears() throws Exception {
        ActivityController<FavActivity> controller = Robolectric.buildActivity(FavActivity.class).setup();
        FavActivity favourites = controller.get();
        assertEquals(0, grid(favourites).getItemCount());
        // The full stop, restart and resume cycle mimics returning from the viewer; the new row is
        // expected only after it.
        GifViewActivityTest.open(GifViewActivityTest.PICTURE).favoriteButton.performClick();
        controller.pause().stop().restart().start().resume();
        assertEquals(1, grid(favourites).getItemCount());
        RecyclerView list = favourites.findViewById(R.id.recycler_view);
        // Children exist only after layout, which happens as the main looper runs, so the test
        // waits before clicking the first cell.
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        assertEquals(GifViewActivityTest.PICTURE, shadowOf(favourites).getNextStartedActivity().getStringExtra("url"));
        GifViewActivityTest.open("https://www.pinterest.com/pin/6.png").favoriteButton.performClick();
        // A pause and resume alone must be enough to show the second row.
        controller.pause().resume();
        assertEquals(2, grid(favourites).getItemCount());

        shadowOf(favourites).clickMenuItem(R.id.clear);
        assertEquals("Clear List", ShadowToast.getTextOfLatestToast());
        // Checks the fav table itself as well as the grid, so clearing must empty both the stored
        // rows and the shown list.
        assertEquals(0, DatabaseUtils.queryNumEntries(favourites.database, "fav"));
        assertEquals(0, grid(favourites).getItemCount());
    }

    @Test
    public void backClosesOnASecondPressWithinTwoSeconds() {
        // Each screen gets two fresh activities: one checks that a second press 1999 ms after the
        // first closes it, the other that after 2000 ms the window has lapsed and the press counts
        // as a first press again.
        for (Class<? extends Activity> screen : List.of(MainActivity.class, FavActivity.class, GifViewActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            activity.onBackPressed();
            assertEquals(BACK, ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
            ShadowLooper.idleMainLooper(1999, TimeUnit.MILLISECONDS);
            activity.onBackPressed();
            assertTrue(activity.isFinishing());

            activity = Robolectric.buildActivity(screen).setup().get();
            activity.onBackPressed();
            ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
            // Resetting the toasts proves that the toast after the second press is newly shown,
            // not left over from the first.
            ShadowToast.reset();
            activity.onBackPressed();
            assertEquals(BACK, ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
        }
    }

    /** Robolectric records no navigateUpTo, so this checks that Up is handled and that its target is home. */
    @Test
    public void upGoesHome() {
        for (Class<? extends Activity> screen : List.of(FavActivity.class, GifViewActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // clickMenuItem returns whether the screen handled the item, so true means Up was
            // consumed.
            assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
            assertEquals(MainActivity.class.getName(), activity.getParentActivityIntent().getComponent().getClassName());
        }
    }
}
