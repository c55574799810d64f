package com.cmcm.ad.interfaces;

import android.view.View;

/**
 * Stand-in: the ad-view operation listener {@link IAdOperatorListener} under another readable name.
 */
public interface AdOperatorListener extends IAdOperatorListener {

    void onAdOperation(int operation, View view, INativeAd ad);

    @Override
    default void onAdOperate(int operation, View view, IAd ad) {
        onAdOperation(operation, view, (INativeAd) ad);
    }
}
