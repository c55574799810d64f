package com.cmcm.ad.ui.view.render;

import android.view.View;

/** Stand-in for the ad SDK's rendered native ad view. */
public class AdViewHolder {
    private final View view;

    public AdViewHolder(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public void onShow() {
    }
}
