package com.cmcm.ad.ui.view.base;

import android.view.View;

import com.cmcm.ad.interfaces.IAd;
import com.cmcm.ad.ui.view.O00000Oo.O000000o_2;

/**
 * Stand-in: the ad view holder {@link O000000o_2} under a readable name.
 */
public class AdViewWrapper extends O000000o_2 {

    public AdViewWrapper(View view, IAd ad) {
        super(view, ad);
    }

    public void prepare() {
        w_();
    }
}
