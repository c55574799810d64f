package com.cmcm.ad.video;

/**
 * Stand-in for the ad SDK's video-ad show callback.
 */
public interface VideoAdShowListener {
    /** Closed. */
    void O000000o();

    /** Show failed. */
    void onShowFailed(int code, String msg);

    /** Shown. */
    void O00000Oo();

    /** Played to the end. */
    void O00000o0();

    /** Clicked. */
    void O00000o();
}
