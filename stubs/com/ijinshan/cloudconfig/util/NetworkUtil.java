package com.ijinshan.cloudconfig.util;

import android.content.Context;

/**
 * Stand-in for the remote-config client's network helper: hands on to com.special.utils.NetworkUtil.
 */
public class NetworkUtil {

    public static int getNetworkType(Context context) {
        return com.special.utils.NetworkUtil.getNetworkType(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return com.special.utils.NetworkUtil.isNetworkAvailable(context);
    }
}
