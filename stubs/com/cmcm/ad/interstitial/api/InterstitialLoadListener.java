package com.cmcm.ad.interstitial.api;

/** Stand-in for the ad SDK's interstitial load callback. */
public interface InterstitialLoadListener {
    void onLoadFailed(int code, String message);

    void onLoaded(InterstitialAd ad);
}
