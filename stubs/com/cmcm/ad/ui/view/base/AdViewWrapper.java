package com.cmcm.ad.ui.view.base;

import android.view.View;

import com.cmcm.ad.interfaces.IAd;
import com.cmcm.ad.interfaces.IAdOperatorListener;

/**
 * Stand-in for the ad SDK's ad view holder: the plain view of one ad; a click reports operation 0.
 */
public class AdViewWrapper {

    private final View view;
    private final IAd ad;
    private boolean shown;

    public AdViewWrapper(View view, IAd ad) {
        this.view = view;
        this.ad = ad;
    }

    public View getView() {
        return view;
    }

    public void setAdOperatorListener(final IAdOperatorListener listener) {
        view.setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdOperate(0, v, ad);
            }
        });
    }

    /** The ad is on screen. */
    public void prepare() {
        shown = true;
    }
}
