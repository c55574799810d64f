package com.cmcm.ad.video;

/**
 * Stand-in for the ad SDK's video-ad load callback.
 */
public interface VideoAdLoadListener {
    /** Ad is being shown from the cache. */
    void O00000Oo(VideoAd ad);

    /** Load failed. */
    void onLoadFailed(int code, String msg);

    /** Ad loaded. */
    void onLoaded(VideoAd ad);
}
