package com.cmcm.ad.video.O00000Oo.O00000Oo;

/**
 * Stand-in for the ad SDK's loaded video ad: a plain ad made from its placement id.
 */
public class O000000o_2 {

    private final String placementId;

    public O000000o_2(String placementId) {
        this.placementId = placementId;
    }

    /** Title of the ad: its placement id. */
    public String O00000o() {
        return placementId;
    }

    /** Placement id, for reports. */
    public String O00000o0() {
        return placementId;
    }
}
