/*
 * Posts work to the main thread or to a shared background thread.
 */
package com.special.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 主线程 / 后台线程投递
 */
public class UiThreadHelper {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService background = Executors.newSingleThreadExecutor();

    public static void runOnUi(Runnable task) {
        // Runs at once when already on the main thread, otherwise queues it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    public static void runOnUiThread(Runnable task) {
        runOnUi(task);
    }

    public static void post(Runnable task) {
        // Always queues, even on the main thread, so the task runs after the current message.
        mainHandler.post(task);
    }

    public static void runOnBackground(Runnable task) {
        // A single thread runs background tasks one at a time, in the order they were submitted.
        background.execute(task);
    }
}
