// Stand-in for the downloader library (not served): the threads that run downloads.
package com.c.a;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class a_2 {
    private static final a_2 instance = new a_2();
    public final Executor a = new Executor();

    public static a_2 a() {
        return instance;
    }

    public static final class Executor {
        private final ExecutorService downloads = Executors.newFixedThreadPool(2);

        public ExecutorService a() {
            return downloads;
        }
    }
}
