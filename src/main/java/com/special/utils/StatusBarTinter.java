/*
 * Colours the window's status bar from a colour resource and makes the page root fit the system
 * windows.
 */
package com.special.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

/**
 * 状态栏着色；页面根布局让出状态栏的位置
 */
public class StatusBarTinter {

    public static void tint(Activity activity, View root, int colorRes) {
        // Converts the resource id to a colour value first, because setStatusBarColor expects a
        // colour, not an id.
        int color = ContextCompat.getColor(activity, colorRes);
        activity.getWindow().setStatusBarColor(color);
        // A null root still gets the colour; only the fit step is skipped.
        if (root != null) {
            root.setFitsSystemWindows(true);
        }
    }

    public static void setStatusBarColor(Activity activity, ViewGroup root, int colorRes) {
        tint(activity, root, colorRes);
    }
}
