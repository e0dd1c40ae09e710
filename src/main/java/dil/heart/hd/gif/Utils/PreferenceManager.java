package dil.heart.hd.gif.Utils;

/**
 * Keeps the cursor of the next search page, as set.
 */
public final class PreferenceManager {
    private static String nextCursor = "";

    public static String Getnextcursor() {
        return nextCursor;
    }

    public static void Setnextcursor(String cursor) {
        nextCursor = cursor;
    }
}
