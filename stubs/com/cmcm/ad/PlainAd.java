package com.cmcm.ad;

import com.cmcm.ad.interfaces.IAd;
import com.cmcm.ad.interfaces.INativeAd;

/**
 * Part of the ad SDK stand-in: the one plain ad it makes for a request (its placement id as title).
 */
public class PlainAd implements IAd, INativeAd {

    private final String placementId;
    private int showFlag;

    public PlainAd(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String O00oOooo() {
        return placementId;
    }

    @Override
    public String O00000Oo() {
        return placementId;
    }

    @Override
    public void O00000Oo(int flag) {
        showFlag = flag;
    }

    public int getShowFlag() {
        return showFlag;
    }

    @Override
    public int getAdType() {
        return 0;
    }
}
