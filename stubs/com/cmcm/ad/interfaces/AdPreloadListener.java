package com.cmcm.ad.interfaces;

/** Stand-in for the ad SDK's preload callback (an outside ad service, not rebuilt here). */
public interface AdPreloadListener {
    void onAdReady();

    void onAdFailed(AdError error);
}
