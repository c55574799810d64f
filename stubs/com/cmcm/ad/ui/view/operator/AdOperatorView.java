/*
 * Keeps a view and listener; prepare() does nothing.
 */
package com.cmcm.ad.ui.view.operator;

import android.view.View;

import com.cmcm.ad.interfaces.AdOperatorListener;

/** Stand-in for the ad SDK's operator ad view. */
public class AdOperatorView {
    private final View view;
    private AdOperatorListener listener;

    public AdOperatorView(View view) {
        this.view = view;
    }

    public void setAdOperatorListener(AdOperatorListener listener) {
        this.listener = listener;
    }

    public void prepare() {
    }

    public View getView() {
        return view;
    }
}
