package com.cmcm.ad.third_ad.gdt;

/**
 * Stand-in for the ad SDK (not here): GDT splash callbacks.
 */
public interface GdtAdListener {
    void onClosed();

    void onFailed(int code, String msg);

    void onExposed();

    void onSkipped();

    void onCountdown(long millisUntilFinished);

    void onLoaded();
}
