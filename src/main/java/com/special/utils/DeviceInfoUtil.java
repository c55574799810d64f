/*
 * Reads device facts: model name, a network hardware address, the Settings.Secure ANDROID_ID value
 * and the active network's type and subtype.
 */
package com.special.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import java.net.NetworkInterface;
import java.util.Collections;

public class DeviceInfoUtil {

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** 本机网卡的硬件地址，取不到时为空串 */
    public static String getMacAddress() {
        try {
            // Returns the first interface in enumeration order that has a non-empty hardware
            // address.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // Each byte becomes two lowercase hex digits joined by colons, so the bytes
                    // 0x02, 0xAB give "02:ab".
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            // Any exception during the scan leads to the empty string.
            e.printStackTrace();
        }
        return "";
    }

    public static String getUserId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** 网络类型：-1 无网络，其余为 ConnectivityManager.TYPE_* */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Returns the raw ConnectivityManager type, unlike NetworkUtil.getNetworkType, which uses
        // its own codes 0 to 3.
        return info == null ? -1 : info.getType();
    }

    public static String getNetworkDetail(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Empty string when there is no active network.
        return info == null ? "" : info.getSubtypeName();
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
