/*
 * Keeps one connectivity checker for the process.
 */
package com.special.utils;

import android.content.Context;

/**
 * 网络连通检查
 */
public class NetworkChecker {
    private static NetworkChecker instance;
    private final Context context;

    private NetworkChecker(Context context) {
        // Keeps the application context rather than the one passed in.
        this.context = context.getApplicationContext();
    }

    public static synchronized void init(Context context) {
        // Only the first call creates the instance; later contexts are ignored.
        if (instance == null) {
            instance = new NetworkChecker(context);
        }
    }

    public static synchronized NetworkChecker getInstance(Context context) {
        // Creates the instance if needed, so getInstance never returns null.
        init(context);
        return instance;
    }

    public boolean isConnected() {
        return NetworkUtil.isNetworkAvailable(context);
    }
}
