/*
 * Checks the draw-over-other-apps permission and keeps a static flag for whether the guide is
 * showing.
 */
package com.special.ov;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * 悬浮窗权限：检查权限，记录引导展示与从设置页返回
 */
public class OverlayPermission {
    private static boolean shown;

    public static boolean hasPermission(Context context) {
        // Before Android 6.0 this permission is granted at install time, so the check always
        // passes there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static void show() {
        shown = true;
    }

    public static void onSettingsReturned() {
        shown = false;
    }
}
