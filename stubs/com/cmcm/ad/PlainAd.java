package com.cmcm.ad;

import com.cmcm.ad.interfaces.INativeAd;

/**
 * Part of the ad SDK stand-in: the one plain ad it makes for a request (its placement id as title).
 */
public class PlainAd implements INativeAd {

    private final String placementId;
    private int showFlag;

    public PlainAd(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPosid() {
        return placementId;
    }

    @Override
    public String getTitle() {
        return placementId;
    }

    @Override
    public void setShowFlag(int flag) {
        showFlag = flag;
    }

    public int getShowFlag() {
        return showFlag;
    }

    @Override
    public byte getAdType() {
        return 0;
    }
}
