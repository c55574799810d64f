package com.cmcm.ad.mediation.constants;

import android.os.Handler;
import android.os.Looper;

/** Posts work to the main thread. */
public class TaskRunner {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        sMainHandler.post(task);
    }
}
