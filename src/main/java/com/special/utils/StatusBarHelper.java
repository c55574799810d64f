package com.special.utils;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

/**
 * 状态栏着色
 */
public class StatusBarHelper {

    public static void setStatusBarColor(Activity activity, ViewGroup root, int colorRes) {
        int color = ContextCompat.getColor(activity, colorRes);
        activity.getWindow().setStatusBarColor(color);
        if (root != null) {
            root.setFitsSystemWindows(true);
        }
    }
}
