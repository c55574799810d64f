package com.cmcm.ad.ui.view;

import android.view.View;

import com.cmcm.ad.interfaces.IAd;
import com.cmcm.ad.ui.view.base.AdView;

/**
 * Stand-in for the ad SDK's assistant-card ad template.
 */
public class AssistantSuperCardAdView extends AdView {

    private int lottie;

    public AssistantSuperCardAdView(View view, IAd ad) {
        super(view, ad);
    }

    public void setLottie(int type) {
        lottie = type;
    }
}
