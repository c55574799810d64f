/*
 * Looks up the platform's status-bar height resource by name.
 */
package com.special.utils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class ScreenUtil {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the resource id is not found.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
