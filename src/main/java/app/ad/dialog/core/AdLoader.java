/*
 * Loads and shows an ad for an activity; the three-argument overload forwards with a null adId.
 */
package app.ad.dialog.core;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 插屏/视频广告加载展示器
 */
public interface AdLoader {

    void load(WeakReference<Activity> activityRef, AdEventListener listener, int scene, String adId);

    default void load(WeakReference<Activity> activityRef, AdEventListener listener, int scene) {
        load(activityRef, listener, scene, null);
    }
}
