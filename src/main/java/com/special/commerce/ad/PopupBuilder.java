/*
 * Fluent builder that inflates a layout into a focusable PopupWindow centred on the activity
 * ActivityTracker reports as current.
 */
package com.special.commerce.ad;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import app.ad.dialog.ActivityTracker;

import java.lang.ref.WeakReference;

/**
 * 在当前页面中间弹出一个广告浮层
 */
public class PopupBuilder {
    private int layoutId;
    private int width;
    /**
     * Width and height go straight to PopupWindow, so they are pixels or LayoutParams constants
     * such as WRAP_CONTENT; both start at 0 until set.
     */
    private int height;

    public PopupBuilder withLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public PopupBuilder withWidth(int width) {
        this.width = width;
        return this;
    }

    public PopupBuilder withHeight(int height) {
        this.height = height;
        return this;
    }

    public void show() {
        WeakReference<Activity> ref = ActivityTracker.getInstance().getCurrentRef();
        Activity activity = ref == null ? null : ref.get();
        // Silently does nothing when no activity is tracked, it is finishing, or no layout was
        // set; the builder can be shown again later.
        if (activity == null || activity.isFinishing() || layoutId == 0) {
            return;
        }
        View content = LayoutInflater.from(activity).inflate(layoutId, null);
        // The true flag makes the popup focusable, so it takes touch and key input until
        // dismissed.
        PopupWindow popup = new PopupWindow(content, width, height, true);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
