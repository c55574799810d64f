package com.cmcm.ad.third_ad.gm;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;

/**
 * Stand-in for the ad SDK (not here): mediation splash callbacks.
 */
public interface GmSplashListener {
    void onError(AdError error);

    void onAdLoaded(GMSplashAd ad);

    void onAdDismissed();

    void onAdSkipped();

    void onAdShown();

    void onAdFinished();

    void onAdFailed(String msg);

    void onAdComplete();
}
