package com.cmcm.ad.ui.view;

import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's big-image-and-button ad template: the ad title on a plain panel.
 */
public class AdListItemBigAndBtnView extends TextView {

    private int lottie;

    public AdListItemBigAndBtnView(Context context) {
        super(context);
    }

    /** Which button animation the template plays. */
    public void setLottie(int type) {
        lottie = type;
    }
}
