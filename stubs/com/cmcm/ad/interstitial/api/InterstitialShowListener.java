package com.cmcm.ad.interstitial.api;

/** Stand-in for the ad SDK's interstitial show callback. */
public interface InterstitialShowListener {
    void onShowFailed(int code, String message);

    void onShown();

    void onClicked();

    void onClosed();

    void onSkipped();

    void onCompleted();

    default boolean isBlocking() {
        return false;
    }
}
