package com.cmcm.ad.interfaces;

/**
 * Stand-in for the ad SDK's load error (ad services are not rebuilt here).
 */
public interface O0000o00 {

    /** Error code. */
    int O000000o();
}
