/*
 * Gates and runs interstitial or video ads for one activity flow. execute checks the activity and
 * the cloud switch, registers the host (which resets the shown count) and loads through
 * VideoAdLoader, mapping listener events onto an ActionCallback. The static host and shownCount
 * are shared by all callers, so one flow is tracked at a time. The count rises only through
 * onShown, and the try and can methods compare it with the cloud maximum ad count.
 */
package app.ad.dialog;

import android.app.Activity;

import app.ad.dialog.core.ActionCallback;
import app.ad.dialog.core.AdEventListener;
import app.ad.dialog.core.AdLoader;

import com.special.assistant.config.CloudConfig;

import java.lang.ref.WeakReference;

/**
 * 插屏/视频广告的展示策略：一次流程内依次可展示第一、二、三屏
 */
public class ShowPolicy {

    /**
     * Held weakly so a registered activity can still be collected; unregister clears this
     * reference but leaves shownCount as it is.
     */
    private static WeakReference<Activity> host;
    private static int shownCount;

    public static void register(Activity activity) {
        host = new WeakReference<>(activity);
        shownCount = 0;
    }

    public static void unregister() {
        host = null;
    }

    /**
     * A true force skips the cloud switch; with false the result is CloudConfig.isAdEnabled.
     */
    public static boolean checkPrecondition(boolean force, int scene) {
        return force || CloudConfig.isAdEnabled();
    }

    public static boolean tryShowFirst() {
        return shownCount == 0;
    }

    public static boolean canShowSecond() {
        // With the default maximum of 1, this and tryShowThird stay false; with a maximum of 3 and
        // one ad shown, both pass.
        return shownCount < 2 && CloudConfig.getMaxAdCount() >= 2;
    }

    public static boolean tryShowThird() {
        return shownCount < 3 && CloudConfig.getMaxAdCount() >= 3;
    }

    public static AdLoader createNextHandler() {
        return new VideoAdLoader();
    }

    static void onShown() {
        shownCount++;
    }

    /**
     * 在 activity 上展示一次插屏/视频广告，结果交给 callback
     */
    public static void execute(final WeakReference<Activity> activityRef, final ActionCallback callback, int scene) {
        Activity activity = activityRef == null ? null : activityRef.get();
        // Cancels when the activity is gone or finishing or the cloud switch is off, before any
        // static state changes.
        if (activity == null || activity.isFinishing() || !checkPrecondition(false, scene)) {
            if (callback != null) {
                callback.onCancel();
            }
            return;
        }
        register(activity);
        createNextHandler().load(activityRef, new AdEventListener() {
            @Override
            public void onViewed(int taskId, int extras) {
                if (callback != null) {
                    callback.onAction();
                }
            }

            @Override
            public void onFailed(int taskId, String message, int reason) {
                unregister();
                if (callback != null) {
                    callback.onCancel();
                }
            }

            // Closing only unregisters and does not call the callback, so the callback learns of
            // success only through onViewed.
            @Override
            public void onClosed(int taskId) {
                unregister();
            }
        }, scene);
    }
}
