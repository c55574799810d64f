/*
 * Keeps a weak reference to the activity that most recently resumed, in a process-wide singleton
 * meant to be registered as lifecycle callbacks. Readers get the reference rather than the
 * activity, so they must call get() and handle null.
 */
package app.ad.dialog;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * 记录当前前台 Activity
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static final ActivityTracker instance = new ActivityTracker();
    /**
     * Null while no tracked activity is resumed; weak so the tracked activity can still be
     * garbage-collected.
     */
    private WeakReference<Activity> current;

    public static ActivityTracker getInstance() {
        return instance;
    }

    public WeakReference<Activity> getCurrentRef() {
        return current;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clears only when the pausing activity is the tracked one, so a late pause from an older
        // activity does not wipe a newer one that resumed first.
        if (current != null && current.get() == activity) {
            current = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {}
    @Override
    public void onActivityStarted(Activity activity) {}
    @Override
    public void onActivityStopped(Activity activity) {}
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}
    @Override
    public void onActivityDestroyed(Activity activity) {}
}
