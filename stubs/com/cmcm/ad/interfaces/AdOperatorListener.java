package com.cmcm.ad.interfaces;

import android.view.View;

/**
 * Stand-in: the ad-view operation listener {@link O0000o0} under a readable name.
 */
public interface AdOperatorListener extends O0000o0 {

    void onAdOperation(int operation, View view, INativeAd ad);

    @Override
    default void O000000o(int operation, View view, IAd ad) {
        onAdOperation(operation, view, (INativeAd) ad);
    }
}
