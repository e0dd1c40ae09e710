// Stand-in for the downloader library (not served): the queue of downloads under way.
package com.c.e;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class b_2 {
    private static final b_2 queue = new b_2();
    public final Map<Integer, com.c.f.a_2> a = new ConcurrentHashMap<>();
    public final AtomicInteger b = new AtomicInteger();

    public static b_2 a() {
        return queue;
    }
}
