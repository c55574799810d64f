/*
 * Holds one process-wide record of the page and scene a popup is meant for, plus a paused flag.
 * show records them, pause sets the flag, and release clears all three.
 */
package com.special.common.feature;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 弹窗调度：记下要弹窗的页面和场景，暂停后不弹，release 后清空
 */
public class FeatureGate {
    private static final FeatureGate instance = new FeatureGate();
    /**
     * Held weakly so the recorded page can still be garbage-collected after it is destroyed.
     */
    private WeakReference<Activity> activityRef;
    private int scene;
    private boolean paused;

    public static FeatureGate getInstance() {
        return instance;
    }

    public void show(Activity activity, int scene) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A new show clears any earlier pause.
        paused = false;
        activityRef = new WeakReference<>(activity);
        this.scene = scene;
    }

    public void pause() {
        paused = true;
    }

    public void release() {
        activityRef = null;
        scene = 0;
        paused = false;
    }
}
