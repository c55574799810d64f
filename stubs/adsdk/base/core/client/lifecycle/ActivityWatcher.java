package adsdk.base.core.client.lifecycle;

import android.app.Activity;

/** Stand-in for the ad SDK core's activity watcher (an outside ad service, not rebuilt here). */
public final class ActivityWatcher {

    public static void onActivityStopped(Activity activity) {
    }
}
