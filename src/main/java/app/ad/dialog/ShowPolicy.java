package app.ad.dialog;

import android.app.Activity;

import app.ad.dialog.core.ActionCallback;

import java.lang.ref.WeakReference;

/**
 * 插屏/视频广告的展示策略
 */
public class ShowPolicy {

    private static WeakReference<Activity> host;

    public static void unregister() {
        host = null;
    }

    public static void execute(WeakReference<Activity> activityRef, ActionCallback callback, int scene) {
        Activity activity = activityRef == null ? null : activityRef.get();
        if (activity == null || activity.isFinishing()) {
            if (callback != null) {
                callback.onCancel();
            }
            return;
        }
        host = activityRef;
        if (callback != null) {
            callback.onAction();
        }
    }
}
