/*
 * Reads the app's display name and whether first launch is still pending.
 */
package com.special.utils;

import com.special.common.config.AppSettings;

import android.content.Context;

public class AppInfoUtil {

    public static String getAppName(Context context) {
        // String.valueOf turns the loaded label into a plain String without its styling.
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /** 首次运行：还没走完首次启动 */
    public static boolean isFirstRun() {
        // Delegates entirely to AppSettings.
        return AppSettings.getInstance().isFirstLaunch();
    }
}
