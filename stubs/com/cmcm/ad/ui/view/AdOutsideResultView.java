package com.cmcm.ad.ui.view;

import android.content.Context;

/**
 * Stand-in for the ad SDK's result-page ad template: the ad title on a plain panel.
 */
public class AdOutsideResultView extends AdListItemBigAndBtnView {

    public AdOutsideResultView(Context context) {
        super(context);
    }
}
