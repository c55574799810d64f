package com.cmcm.ad.O00000oo.O00000Oo;

import com.cmcm.ad.core.bean.AdInfo;
import com.cmcm.ad.interfaces.O0000O0o;

/**
 * Stand-in for the ad SDK's loaded activity-type (interstitial/video) ad: a plain ad made from its placement id.
 */
public class O000O00o extends AdInfo implements O0000O0o {

    private final String placementId;

    public O000O00o(String placementId) {
        super((byte) 0);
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
    }
}
