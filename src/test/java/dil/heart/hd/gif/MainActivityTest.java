/*
 * Robolectric tests of the home screen against the local search server: the first search with its
 * headers and empty bookmarks, opening a pin from the grid, the next page loaded by scrolling with
 * the cursor sent back as a bookmark, and the toast when the server is down. The server records
 * every request, searches and picture fetches alike, so searches() drains that record and keeps
 * only the search calls.
 */
package dil.heart.hd.gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import bts.quotes.photos.R;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import dil.heart.hd.gif.Utils.PreferenceManager;
import dil.heart.hd.gif.model.Results;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends WithPinterest {

    /**
     * Waits until the screen has created its adapter, which these tests treat as the first page
     * having arrived.
     */
    private MainActivity open() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> home.adapter != null);
        return home;
    }

    /**
     * Sorted names of the pictures in results, with the common pin-path prefix cut, leaving names
     * such as 4.png.
     */
    private static Set<String> urls(MainActivity home) {
        Set<String> urls = new TreeSet<>();
        for (Results result : home.results) {
            urls.add(result.getImages().getOrig().getUrl().replace("https://www.pinterest.com/pin/", ""));
        }
        return urls;
    }

    /** The search requests that the stand-in got so far; the rest are pictures. */
    private List<RecordedRequest> searches() throws InterruptedException {
        List<RecordedRequest> searches = new ArrayList<>();
        // A zero timeout returns null at once when no request is waiting, which ends the loop;
        // each request taken leaves the server's record, so every call sees only those since the
        // last.
        for (RecordedRequest request; (request = pinterest.server.takeRequest(0, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith("/resource/BaseSearchResource/get/")) {
                searches.add(request);
            }
        }
        return searches;
    }

    private static String bookmarks(RecordedRequest request) {
        String data = request.getRequestUrl().queryParameter("data");
        // Reads options.bookmarks from the JSON in the data query parameter and returns it as JSON
        // text, for example [] or ["10"].
        return new Gson().fromJson(data, JsonObject.class).getAsJsonObject("options").get("bookmarks").toString();
    }

    @Test
    public void firstPageShowsTheMatchingPinsThatHavePictures() throws Exception {
        MainActivity home = open();
        List<RecordedRequest> searches = searches();
        assertEquals(1, searches.size());
        RecordedRequest request = searches.get(0);
        // The first search sends an empty bookmarks array, since no cursor is known yet.
        assertEquals("[]", bookmarks(request));
        assertEquals("798637f", request.getHeader("X-APP-VERSION"));
        assertEquals("active", request.getHeader("X-Pinterest-AppState"));
        assertEquals("XMLHttpRequest", request.getHeader("X-Requested-With"));
        // Eight pins, 0 to 10 without 3, 5 and 8, must reach both results and the grid.
        assertEquals(new TreeSet<>(Set.of("0.png", "1.png", "2.png", "4.png", "6.png", "7.png", "9.png", "10.png")), urls(home));
        assertEquals(8, home.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, home.findViewById(R.id.pb1).getVisibility());
        // The stored cursor keeps its JSON quotes, which is how it later appears inside the
        // bookmarks array.
        assertEquals("\"10\"", PreferenceManager.Getnextcursor());

        waitFor(() -> home.recyclerView.getChildCount() > 0);
        home.recyclerView.getChildAt(0).performClick();
        Intent viewer = shadowOf(home).getNextStartedActivity();
        assertEquals(GifViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertTrue(urls(home).contains(viewer.getStringExtra("url").replace("https://www.pinterest.com/pin/", "")));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        MainActivity home = open();
        // Drains the first page's requests, so only the search caused by scrolling is counted
        // below.
        searches();
        RecyclerView grid = home.recyclerView;
        // Bringing the last of the eight cells into view is what must trigger the next search.
        grid.scrollToPosition(7);
        waitFor(() -> home.results.size() > 8);
        List<RecordedRequest> searches = searches();
        assertEquals(1, searches.size());
        assertEquals("[\"10\"]", bookmarks(searches.get(0)));
        // Seventeen is the first eight plus nine from the second page, after which the cursor
        // moves on to "20".
        assertEquals(17, grid.getAdapter().getItemCount());
        assertTrue(urls(home).containsAll(Set.of("11.png", "13.png", "22.png")));
        // pb is the bar for later pages, separate from pb1, which is checked on the first page.
        assertEquals(View.GONE, home.findViewById(R.id.pb).getVisibility());
        assertEquals("\"20\"", PreferenceManager.Getnextcursor());
    }

    @Test
    public void failedRequestToastsAndHidesTheBar() throws Exception {
        // Shutting the server before the screen starts makes the first search fail.
        pinterest.server.shutdown();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> "Something went to wrong!!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, home.findViewById(R.id.pb1).getVisibility());
    }
}
