package com.cmcm.ad;

import com.cmcm.ad.interfaces.AdItem;

/**
 * Stand-in for the ad SDK (not here): picks the ad to show among the loaded one and the cached ones.
 */
public class AdCore {
    private static final AdCore instance = new AdCore();

    public static AdCore getInstance() {
        return instance;
    }

    /** 0 once the SDK is initialised */
    public int getStatus() {
        return AdManager.getInstance().isInitialized() ? 0 : 1;
    }

    public AdItem chooseAd(AdItem item, String[] placements) {
        if (item != null) {
            return item;
        }
        for (String placement : placements) {
            AdItem cached = AdManager.getInstance().getCached(placement);
            if (cached != null) {
                return cached;
            }
        }
        return null;
    }

    public AdItem filterAd(AdItem item) {
        return item;
    }

    public AdItem resolveAd(AdItem item, boolean resident) {
        return item;
    }
}
