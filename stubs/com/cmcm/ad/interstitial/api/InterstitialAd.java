package com.cmcm.ad.interstitial.api;

/** Stand-in for the ad SDK's interstitial ad handle (an outside ad service, not rebuilt here). */
public class InterstitialAd {
    private final String placementId;

    public InterstitialAd(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
