package com.cmcm.ad.interstitial.api;

import com.cmcm.ad.core.bean.AdInfo;
import com.cmcm.ad.interfaces.IAd;

/**
 * Stand-in for the ad SDK's loaded interstitial (activity-type) ad: a plain ad made from its placement id.
 */
public class InterstitialAd extends AdInfo implements IAd {

    private final String placementId;

    public InterstitialAd(String placementId) {
        super((byte) 0);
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
    }
}
