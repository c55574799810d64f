/*
 * Answers two connectivity questions using system services looked up by decoded names. One is
 * whether any network with one of two given type names is connected; the other is a label for the
 * kind of active connection. Any error during the label lookup is swallowed, and the caller's
 * default is returned instead.
 */
package com.special.news.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.special.news.NewsStrings;

public class NetworkUtils {
    private static final String TAG = NewsStrings.decode("");
    private static String cachedNetworkType = null;

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(NewsStrings.decode(""));
        // Checks every network the system reports, not only the active one; a null array means
        // false.
        NetworkInfo[] info = cm.getAllNetworkInfo();
        if (info == null) {
            return false;
        }
        // Returns true at the first connected entry with either type name; a matching entry that
        // is not connected does not end the loop.
        for (NetworkInfo net : info) {
            if (net.getTypeName().equalsIgnoreCase(NewsStrings.decode(""))) {
                if (net.isConnected()) {
                    return true;
                }
            } else if (net.getTypeName().equalsIgnoreCase(NewsStrings.decode("")) && net.isConnected()) {
                return true;
            }
        }
        return false;
    }

    public static String getNetworkType(Context context, String defaultValue) {
        String value = "";
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(NewsStrings.decode(""));
            if (cm != null) {
                // With no active network, value stays empty and the default is returned.
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                if (networkInfo != null) {
                    // Wi-Fi gets its own label; any other active type falls through to the
                    // telephony network type.
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        value = NewsStrings.decode("");
                    } else {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(NewsStrings.decode(""));
                        if (telephonyManager != null) {
                            // Groups the mobile network type constants into generations
                            switch (telephonyManager.getNetworkType()) {
                                // Codes 1, 2, 4, 7 and 11 share one label; 3, 5, 6, 10, 12, 14 and
                                // 15 share a second; 8 and 9 share a third; and 13 has a fourth.
                                case 1:
                                case 2:
                                case 4:
                                case 7:
                                case 11:
                                    value = NewsStrings.decode("");
                                    break;
                                case 3:
                                case 5:
                                case 6:
                                case 10:
                                case 12:
                                case 14:
                                case 15:
                                    value = NewsStrings.decode("");
                                    break;
                                case 8:
                                case 9:
                                    value = NewsStrings.decode("");
                                    break;
                                case 13:
                                    value = NewsStrings.decode("");
                                    break;
                                // Code 0 and any code above 15 leave value empty; for example,
                                // code 16 returns defaultValue.
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        } catch (Exception exception) {
        }
        // TextUtils.isEmpty treats null and empty alike, so a missing label also falls back to
        // defaultValue.
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        return defaultValue;
    }
}
