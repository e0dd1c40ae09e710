// Stand-in for the downloader library (not served): a listener type that saveImage only sets.
package com.c;

public interface e_2 {
}
