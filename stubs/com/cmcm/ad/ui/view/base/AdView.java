package com.cmcm.ad.ui.view.base;

import android.view.View;

import com.cmcm.ad.interfaces.IAd;

/**
 * Stand-in: the ad view holder under another readable name.
 */
public class AdView extends AdViewWrapper {

    public AdView(View view, IAd ad) {
        super(view, ad);
    }

    public void onAdShown() {
        prepare();
    }
}
