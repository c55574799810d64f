package com.cmcm.ad.ui.view.base;

import android.view.View;

import com.cmcm.ad.interfaces.O0000O0o;

/**
 * Stand-in: the ad view holder under another readable name.
 */
public class AdView extends AdViewWrapper {

    public AdView(View view, O0000O0o ad) {
        super(view, ad);
    }

    public void onAdShown() {
        w_();
    }
}
