package com.cmcm.ad.interfaces;

import android.view.View;

/**
 * Stand-in for the ad SDK's ad-view operation listener; operation 0 is a click.
 */
public interface IAdOperatorListener {

    void onAdOperate(int operation, View view, IAd ad);
}
