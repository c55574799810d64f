package com.cmcm.ad.third_ad.tt;

import android.view.View;

/**
 * Stand-in for the ad SDK (not here): third-party splash callbacks.
 */
public interface ThirdPartyListener {
    void onFailed(int code);

    void onTimeout();

    void onViewReady(View view);

    void onShown();

    void onSkipped();

    void onClosed();

    void onCompleted();

    void onFinished();

    void onDismissed();
}
