// Stand-in for the downloader library (not served): the download listener.
package com.c;

public interface c_2 {
    /** The download is complete. */
    void a();

    /** The download failed. */
    void b();
}
