/*
 * Base for the Robolectric tests: a fresh search server is created before each test and shut down
 * after it, and waitFor lets tests await work that finishes on other threads and posts back to the
 * main looper.
 */
package dil.heart.hd.gif;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pinterest.SearchServer;

/**
 * Runs each test with the Pinterest stand-in listening.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WithPinterest {
    SearchServer pinterest;

    @Before
    public void startPinterest() throws Exception {
        pinterest = new SearchServer();
    }

    @After
    public void stopPinterest() throws Exception {
        pinterest.server.shutdown();
    }

    /** Runs the main looper, as a device would, until done holds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Allows fifteen seconds of wall time; each pass idles the main looper, then sleeps 20 ms
        // so background threads can make progress.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
