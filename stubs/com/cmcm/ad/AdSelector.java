package com.cmcm.ad;

import com.cmcm.ad.interfaces.IAd;
import com.cmcm.ad.video.VideoAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK's cached-ad picker (ad services are not rebuilt here): a pool of loaded
 * native ads, picked by placement priority.
 */
public class AdSelector {

    private static final AdSelector instance = new AdSelector();
    private final List<IAd> pool = new ArrayList<>();

    public static AdSelector getInstance() {
        return instance;
    }

    /** The cached video ad of a placement, or of any placement for null; null when none is cached. */
    public VideoAd getCachedVideoAd(String placementId) {
        return AdManager.getVideoAdManager().getCached(placementId);
    }

    /** The given ad joins the pool; returns the pooled ad whose placement comes first in the list, or null. */
    public synchronized IAd selectByPriority(IAd ad, String[] placementIds) {
        recycle(ad);
        for (String id : placementIds) {
            IAd found = find(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A resident ad that replaces the given one; this SDK keeps none, so the ad itself. */
    public IAd filterAd(IAd ad) {
        return ad;
    }

    /** Takes the picked ad out of the pool for showing. */
    public synchronized IAd selectPreferred(IAd ad, boolean replaced) {
        pool.remove(ad);
        return ad;
    }

    /** Puts an ad (back) into the pool. */
    public synchronized void recycle(IAd ad) {
        if (ad != null && !pool.contains(ad)) {
            pool.add(ad);
        }
    }

    /** Number of pooled ads. */
    public synchronized int getCachedAdCount() {
        return pool.size();
    }

    synchronized IAd find(String placementId) {
        for (IAd ad : pool) {
            if (ad.getPosid().equals(placementId)) {
                return ad;
            }
        }
        return null;
    }
}
