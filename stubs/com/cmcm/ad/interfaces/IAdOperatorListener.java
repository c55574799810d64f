package com.cmcm.ad.interfaces;

import android.view.View;

/**
 * Stand-in: the ad-view operation listener {@link O0000o0} under a readable name.
 */
public interface IAdOperatorListener extends O0000o0 {

    void onAdOperate(int operation, View view, IAd ad);

    @Override
    default void O000000o(int operation, View view, IAd ad) {
        onAdOperate(operation, view, (IAd) ad);
    }
}
