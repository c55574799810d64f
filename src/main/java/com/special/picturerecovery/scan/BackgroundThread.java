/*
 * Lazily starts one shared HandlerThread and posts runnables to its looper, so all posted work
 * runs one item at a time, in order, on that thread.
 */
package com.special.picturerecovery.scan;

import android.os.Handler;
import android.os.HandlerThread;

import com.special.picturerecovery.StringDecryptor;

public class BackgroundThread extends HandlerThread {

    private volatile static BackgroundThread instance;
    private static Handler handler;

    public BackgroundThread() {
        // 10 is Android's background thread priority value.
        super(StringDecryptor.decrypt(""), 10);
    }

    private static void ensureStarted() {
        if (instance == null) {
            synchronized (BackgroundThread.class) {
                if (instance == null) {
                    BackgroundThread thread = new BackgroundThread();
                    thread.start();
                    handler = new Handler(thread.getLooper());
                    // The volatile instance is published last, after the handler, so a caller that
                    // sees it as non-null also sees the handler set.
                    instance = thread;
                }
            }
        }
    }

    public static void post(Runnable r) {
        ensureStarted();
        handler.post(r);
    }
}
