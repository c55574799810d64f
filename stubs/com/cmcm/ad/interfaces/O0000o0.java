package com.cmcm.ad.interfaces;

import android.view.View;

/**
 * Stand-in for the ad SDK's ad-view operation listener; operation 0 is a click.
 */
public interface O0000o0 {

    void O000000o(int operation, View view, IAd ad);
}
