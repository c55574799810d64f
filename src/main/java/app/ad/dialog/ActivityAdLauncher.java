/*
 * Shows a loaded interstitial in AdActivityWrapper and reports the outcome to the launch callback.
 * A view completes the callback with null. A failure, or an ad that cannot be shown at all, calls
 * onResult with the same context, slot and index.
 */
package app.ad.dialog;

import android.content.Context;

import app.ad.dialog.core.AdEventListener;

import com.cmcm.ad.interstitial.api.InterstitialAd;
import com.special.connector.assistant.LaunchCallback;

/**
 * 站外 Activity 类广告：全屏展示，展示成功或失败都回调场景管理
 */
public class ActivityAdLauncher {

    public static void launch(final Context context, final int slot, InterstitialAd ad,
                              final LaunchCallback callback, final int index) {
        AdEventListener listener = new AdEventListener() {
            @Override
            public void onViewed(int taskId, int extras) {
                if (callback != null) {
                    callback.onComplete(null);
                }
            }

            @Override
            public void onFailed(int taskId, String message, int reason) {
                if (callback != null) {
                    callback.onResult(context, slot, index);
                }
            }
        };
        // show returns false only when ad is null, and then the listener's onFailed is called
        // directly with the slot as task id, so the callback still hears of it.
        if (!AdActivityWrapper.show(context, ad, listener, slot)) {
            listener.onFailed(slot, null, 0);
        }
    }
}
