package com.cmcm.ad.interfaces;

/**
 * Stand-in for the ad SDK's preload listener.
 */
public interface O0000o {

    void O000000o();

    void O000000o(O0000o00 error);
}
