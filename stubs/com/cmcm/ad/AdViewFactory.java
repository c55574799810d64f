package com.cmcm.ad;

import android.content.Context;

import com.cmcm.ad.interfaces.INativeAd;
import com.cmcm.ad.ui.view.AssistantSuperCardAdView;
import com.cmcm.ad.ui.view.base.AdView;

/**
 * Stand-in for the ad SDK's ad-view factory: the assistant-card template of an ad.
 */
public class AdViewFactory {

    private static final AdViewFactory instance = new AdViewFactory();

    public static AdViewFactory getInstance() {
        return instance;
    }

    public AdView createAdView(Context context, INativeAd ad, Object options, Object extra) {
        AdView view = AdManager.getInstance().createView(context, ad);
        return view == null ? null : new AssistantSuperCardAdView(view.getView(), ad);
    }
}
