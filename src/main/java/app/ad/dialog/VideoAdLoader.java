/*
 * Loads one interstitial-style ad for the fixed out-of-scene activity position and, once it has
 * loaded, hands it to AdActivityWrapper to show on the caller's activity. Load failures and
 * display failures both reach the AdEventListener.
 */
package app.ad.dialog;

import android.app.Activity;

import app.ad.dialog.core.AdEventListener;
import app.ad.dialog.core.AdLoader;

import com.cmcm.ad.AdTypes;
import com.cmcm.ad.AdManager;
import com.cmcm.ad.interstitial.api.InterstitialAd;
import com.cmcm.ad.interstitial.api.InterstitialLoadListener;

import java.lang.ref.WeakReference;

/**
 * 视频（Activity 类）广告：加载后在 AdActivityWrapper 中展示
 */
public class VideoAdLoader implements AdLoader {

    @Override
    public void load(final WeakReference<Activity> activityRef, final AdEventListener listener, final int scene, String adId) {
        AdManager.getInterstitialAdManager().loadAd(activityRef, AdTypes.PosIds.outSceneActivityAd(), new InterstitialLoadListener() {
            @Override
            public void onLoadFailed(int code, String message) {
                if (listener != null) {
                    listener.onFailed(code, message, scene);
                }
            }

            @Override
            public void onLoaded(InterstitialAd ad) {
                // With no listener nothing is shown, since no one would receive the result.
                if (listener == null) {
                    return;
                }
                Activity activity = activityRef == null ? null : activityRef.get();
                // A cleared reference and a false return from AdActivityWrapper.show are both
                // reported to the listener as failure.
                if (activity == null || !AdActivityWrapper.show(activity, ad, listener, scene)) {
                    listener.onFailed(scene, null, 0);
                }
            }
        });
    }
}
