package com.cmcm.ad.interfaces;

/**
 * Stand-in for the ad SDK's preload callback: loaded, or failed with an error.
 */
public interface O0000o {

    void O000000o();

    void O000000o(AdError error);
}
