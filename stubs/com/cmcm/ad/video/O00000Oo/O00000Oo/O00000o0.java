package com.cmcm.ad.video.O00000Oo.O00000Oo;

/**
 * Stand-in for the ad SDK's video-ad show callback.
 */
public interface O00000o0 {
    /** Closed. */
    void O000000o();

    /** Show failed. */
    void O000000o(int code, String msg);

    /** Shown. */
    void O00000Oo();

    /** Played to the end. */
    void O00000o0();

    /** Clicked. */
    void O00000o();
}
