// Stand-in for the downloader library (not served): download ids.
package com.c.g;

import java.io.File;

public final class a_2 {
    /** The id of the download of url into dirPath/fileName. */
    public static int a(String url, String dirPath, String fileName) {
        return (url + File.pathSeparator + new File(dirPath, fileName)).hashCode();
    }
}
