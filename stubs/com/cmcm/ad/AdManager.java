package com.cmcm.ad;

import android.app.Activity;
import android.content.Context;

import adsdk.api.base.core.callback.AdLoadCallback;

import com.cmcm.ad.interfaces.IAd;
import com.cmcm.ad.interfaces.INativeAd;
import com.cmcm.ad.ui.view.base.AdViewWrapper;

/**
 * Stand-in: the ad SDK's manager ({@link O00000o_2}) under its readable name.
 */
public class AdManager {

    private static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    public IAd loadAd(String placementId, AdLoadCallback callback, boolean preferCache, Activity activity) {
        return (IAd) O00000o_2.O000000o().O000000o(placementId, callback, preferCache, activity);
    }

    public IAd getAd(String placementId, boolean keep) {
        return (IAd) O00000o_2.O000000o().O000000o(placementId, keep);
    }

    public AdViewWrapper createAdView(Context context, IAd ad, Object options, Object extra) {
        return O00000o_2.O000000o().createView(context, ad);
    }

    public void recycleAd(INativeAd ad) {
        O00000Oo_2.O000000o().O00000Oo(ad);
    }
}
