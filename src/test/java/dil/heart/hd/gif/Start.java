/*
 * Launches the app the way a launcher would, through the package's launch intent, then waits for
 * the home screen's adapter and prints the screen title and each result's picture url. The started
 * activity is cast to MainActivity, so the launch intent must name that screen.
 */
package dil.heart.hd.gif;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import dil.heart.hd.gif.model.Results;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric against the Pinterest stand-in and prints the home screen:
 * mvn -B -q test -Dtest=Start
 */
public class Start extends WithPinterest {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainActivity home = (MainActivity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        waitFor(() -> home.adapter != null);
        System.out.println(home.getTitle());
        for (Results result : home.results) {
            System.out.println(result.getImages().getOrig().getUrl());
        }
    }
}
