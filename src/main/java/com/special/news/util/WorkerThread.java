/*
 * Keeps one lazily started HandlerThread at priority 0, the default level, and queues runnables on
 * it so they run serially in post order.
 */
package com.special.news.util;

import android.os.Handler;
import android.os.HandlerThread;

import com.special.news.NewsStrings;

public class WorkerThread extends HandlerThread {
    private static Handler handler;
    private static WorkerThread instance;

    public WorkerThread() {
        super(NewsStrings.decode(""), 0);
    }

    /**
     * Carries no lock of its own, and post calls it inside the class lock so only one thread is
     * ever created.
     */
    private static void ensureStarted() {
        if (instance == null) {
            instance = new WorkerThread();
            instance.start();
            handler = new Handler(instance.getLooper());
        }
    }

    public static void post(Runnable r) {
        synchronized (WorkerThread.class) {
            ensureStarted();
            handler.post(r);
        }
    }
}
