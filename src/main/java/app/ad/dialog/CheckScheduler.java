/*
 * Routes a trigger reason to SceneShowManager.showScene: scheduleCheck posts the work to the main
 * thread, while checkAndRequest and performCheck run it on the caller's thread. init only preloads
 * the native placement from cloud config.
 */
package app.ad.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cmcm.ad.AdManager;
import com.special.assistant.config.CloudConfig;

/**
 * 站外场景检查：系统事件触发后交给 SceneShowManager
 */
public class CheckScheduler {

    public static void init(Context context) {
        AdManager.getInstance().preload(CloudConfig.getNativePlacementId(), null);
    }

    public static void scheduleCheck(final Context context, final int reason) {
        // A new main-looper handler lets callers on any thread trigger the check, which then runs
        // on a later pass of the main loop.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                performCheck(context, reason);
            }
        });
    }

    public static void checkAndRequest(Context context, int reason) {
        performCheck(context, reason);
    }

    public static void performCheck(Context context, int reason) {
        SceneShowManager.getInstance().showScene(context, reason);
    }
}
