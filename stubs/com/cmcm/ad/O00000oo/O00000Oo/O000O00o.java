package com.cmcm.ad.O00000oo.O00000Oo;

import com.cmcm.ad.core.bean.AdInfo;
import com.cmcm.ad.interfaces.IAd;

/**
 * Stand-in for the ad SDK's loaded activity-type (interstitial/video) ad: a plain ad made from its placement id.
 */
public class O000O00o extends AdInfo implements IAd {

    private final String placementId;

    public O000O00o(String placementId) {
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
