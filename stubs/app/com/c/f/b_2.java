// Stand-in for the downloader library (not served): a download request.
package com.c.f;

public final class b_2 {
    final String a, b, c;

    public b_2(String url, String dirPath, String fileName) {
        a = url;
        b = dirPath;
        c = fileName;
    }
}
