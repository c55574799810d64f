package com.special.utils;

import android.content.Context;

/**
 * 网络类型，同 DeviceInfoUtil.getNetworkType
 */
public class NetworkUtil {

    public static int getNetworkType(Context context) {
        return DeviceInfoUtil.getNetworkType(context);
    }
}
