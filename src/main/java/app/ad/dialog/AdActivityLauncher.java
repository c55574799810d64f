/*
 * Loads the interstitial configured for a slot and opens AdActivityWrapper with the result,
 * whether the load succeeds or fails, so a failed load opens a page with only its close button.
 * The commerce callback's onFinish runs when that page closes.
 */
package app.ad.dialog;

import android.app.Activity;

import app.ad.dialog.core.AdEventListener;

import com.cmcm.ad.AdManager;
import com.cmcm.ad.interstitial.api.InterstitialAd;
import com.cmcm.ad.interstitial.api.InterstitialLoadListener;
import com.special.base.application.BaseApplication;
import com.special.commerce.CommerceRouter;
import com.special.connector.commerce.CommerceCallback;

import java.lang.ref.WeakReference;

/**
 * 商业广告页：加载该广告位配置的 Activity 类广告，在 AdActivityWrapper 中展示（没有广告时页面为空），关闭时回调
 */
public class AdActivityLauncher {

    public static void startActivity(final int slot, boolean needResult, long tag, int flags, final CommerceCallback callback) {
        // Only onClosed is overridden, and AdActivityWrapper fires it from onDestroy only after
        // the page has been resumed once.
        final AdEventListener listener = new AdEventListener() {
            @Override
            public void onClosed(int taskId) {
                if (callback != null) {
                    callback.onFinish();
                }
            }
        };
        AdManager.getInterstitialAdManager().loadAd(new WeakReference<Activity>(null), CommerceRouter.getConfigValue(slot), new InterstitialLoadListener() {
            @Override
            public void onLoadFailed(int code, String message) {
                // Failure is routed through onLoaded with null, so both outcomes open the page the
                // same way.
                onLoaded(null);
            }

            @Override
            public void onLoaded(InterstitialAd ad) {
                AdActivityWrapper.open(BaseApplication.getContext(), ad, listener, slot);
            }
        });
    }
}
