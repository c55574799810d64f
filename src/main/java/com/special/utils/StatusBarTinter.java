package com.special.utils;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;

/**
 * 状态栏着色：设置状态栏颜色，内容留在状态栏下方
 */
public class StatusBarTinter {

    public static void applyTint(Activity activity, ViewGroup root, int colorRes) {
        int color = activity.getResources().getColor(colorRes);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
        if (root != null) {
            root.setFitsSystemWindows(true);
        }
    }
}
