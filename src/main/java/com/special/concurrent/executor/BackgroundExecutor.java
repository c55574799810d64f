/*
 * Runs work on a single lazily started HandlerThread, so posted runnables execute one at a time:
 * immediate ones in post order, delayed ones by due time.
 */
package com.special.concurrent.executor;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 后台工作线程
 */
public class BackgroundExecutor {
    private static Handler handler;

    public static synchronized Handler getHandler() {
        // Synchronized lazy creation guarantees exactly one thread and one Handler, even when the
        // first calls race.
        if (handler == null) {
            HandlerThread thread = new HandlerThread("BackgroundExecutor");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    public static void execute(Runnable runnable) {
        getHandler().post(runnable);
    }

    public static void execute(Runnable runnable, long delayMs) {
        // The delay is measured in uptime, so time spent in deep sleep is not counted.
        getHandler().postDelayed(runnable, delayMs);
    }

    public static void postDelayed(Runnable runnable, long delayMs) {
        execute(runnable, delayMs);
    }
}
