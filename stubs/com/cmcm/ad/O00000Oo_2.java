package com.cmcm.ad;

import com.cmcm.ad.video.O00000Oo.O00000Oo.O000000o_2;

/**
 * Stand-in for the ad SDK's cached-ad picker (ad services are not rebuilt here).
 */
public class O00000Oo_2 {

    private static final O00000Oo_2 instance = new O00000Oo_2();

    public static O00000Oo_2 O000000o() {
        return instance;
    }

    /** The cached video ad of a placement, or of any placement for null; null when none is cached. */
    public O000000o_2 O000000o(String placementId) {
        return O00000o_2.O00000o().getCached(placementId);
    }
}
