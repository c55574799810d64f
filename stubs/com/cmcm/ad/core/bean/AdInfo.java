package com.cmcm.ad.core.bean;

/**
 * Stand-in for the ad SDK's ad description.
 */
public class AdInfo {
    private final byte adType;

    public AdInfo(byte adType) {
        this.adType = adType;
    }

    public byte getAdType() {
        return adType;
    }
}
