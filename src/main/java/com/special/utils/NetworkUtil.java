/*
 * Reports whether the active network is connected and maps its type to the app's own codes.
 */
package com.special.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * @return 0 无网络，1 WiFi，2 移动网络，3 其他
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveInfo(context);
        // A network that exists but is not connected counts as no network (0).
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return 2;
        }
        // Types other than WiFi and mobile, such as Ethernet, return 3.
        return 3;
    }

    private static NetworkInfo getActiveInfo(Context context) {
        // A null context is treated as having no network instead of failing.
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
