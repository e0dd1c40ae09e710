// Stand-in for the downloader library (not served): a download's status.
package com.c;

public enum j {
    /** Queued. */
    a
}
