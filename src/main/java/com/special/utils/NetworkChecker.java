package com.special.utils;

import android.content.Context;

/**
 * 网络连接状态
 */
public class NetworkChecker {

    private static NetworkChecker instance;
    private final Context context;

    private NetworkChecker(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized NetworkChecker init(Context context) {
        if (instance == null) {
            instance = new NetworkChecker(context);
        }
        return instance;
    }

    public static NetworkChecker getInstance(Context context) {
        return init(context);
    }

    public boolean isConnected() {
        return NetworkUtils.isAvailable(context);
    }
}
