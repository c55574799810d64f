/*
 * Lazily starts one shared HandlerThread at Android priority 10, the background level, and queues
 * runnables on it, so tasks run one at a time in the order they were posted.
 */
package com.special.news.util;

import android.os.Handler;
import android.os.HandlerThread;

import com.special.news.NewsStrings;

public class BackgroundThread extends HandlerThread {
    private static Handler handler;
    private static BackgroundThread instance;

    public BackgroundThread() {
        super(NewsStrings.decode(""), 10);
    }

    private static synchronized void ensureStarted() {
        if (instance == null) {
            instance = new BackgroundThread();
            instance.start();
            // getLooper blocks until the new thread has made its looper, so the handler can post
            // right away.
            handler = new Handler(instance.getLooper());
        }
    }

    public static void post(Runnable r) {
        synchronized (BackgroundThread.class) {
            ensureStarted();
            handler.post(r);
        }
    }
}
