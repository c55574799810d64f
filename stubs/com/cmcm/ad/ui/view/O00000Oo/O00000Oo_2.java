package com.cmcm.ad.ui.view.O00000Oo;

/**
 * Stand-in for the ad SDK's ad-view option provider (button text and the like, by key).
 */
public interface O00000Oo_2 {

    Object O000000o(Object... params);
}
