package com.cmcm.ad;

import com.cmcm.ad.video.O00000Oo.O00000Oo.O0000Oo;

/**
 * Stand-in for the ad SDK's entry point (ad services are not rebuilt here).
 */
public class O00000o_2 {

    private static final O0000Oo videoAdManager = new O0000Oo();

    /** The video-ad manager. */
    public static O0000Oo O00000o() {
        return videoAdManager;
    }
}
