package com.cmcm.ad.video;

/**
 * Stand-in for the ad SDK's loaded video ad: a plain ad made from its placement id.
 */
public class VideoAd {

    private final String placementId;

    public VideoAd(String placementId) {
        this.placementId = placementId;
    }

    /** Title of the ad: its placement id. */
    public String O00000o() {
        return placementId;
    }

    /** Placement id, for reports. */
    public String getPosid() {
        return placementId;
    }
}
