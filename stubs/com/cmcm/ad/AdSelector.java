package com.cmcm.ad;

import com.cmcm.ad.interfaces.IAd;

/**
 * Stand-in: the ad SDK's ad picker ({@link O00000Oo_2}) under its readable name.
 */
public class AdSelector {

    private static final AdSelector instance = new AdSelector();

    public static AdSelector getInstance() {
        return instance;
    }

    public IAd selectByPriority(IAd ad, String[] placementIds) {
        return O00000Oo_2.O000000o().O000000o(ad, placementIds);
    }

    public IAd selectPreferred(IAd ad, boolean replaced) {
        return O00000Oo_2.O000000o().O000000o(ad, replaced);
    }

    public void recycle(IAd ad) {
        O00000Oo_2.O000000o().O00000Oo(ad);
    }
}
