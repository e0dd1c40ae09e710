// Stand-in for the downloader library (not served): the task that downloads one request.
package com.c.e;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public final class c_2 implements Runnable {
    private final com.c.f.a_2 task;

    public c_2(com.c.f.a_2 task) {
        this.task = task;
    }

    /** Downloads the url into dirPath/fileName, leaves the queue, then tells the listener on the main looper. */
    @Override
    public void run() {
        Path file = Paths.get(task.c, task.d);
        boolean done = false;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(task.b).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream()) {
                Files.copy(in, file, StandardCopyOption.REPLACE_EXISTING);
            }
            done = true;
        } catch (Exception e) {
            file.toFile().delete();
        }
        b_2.a().a.remove(task.q);
        final boolean ok = done;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) {
                task.m.a();
            } else {
                task.m.b();
            }
        });
    }
}
