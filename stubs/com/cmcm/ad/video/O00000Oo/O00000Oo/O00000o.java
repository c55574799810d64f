package com.cmcm.ad.video.O00000Oo.O00000Oo;

/**
 * Stand-in for the ad SDK's video-ad load callback.
 */
public interface O00000o {
    /** Ad is being shown from the cache. */
    void O00000Oo(O000000o_2 ad);

    /** Load failed. */
    void O000000o(int code, String msg);

    /** Ad loaded. */
    void O000000o(O000000o_2 ad);
}
