/*
 * Clears a logo ImageView's drawable so the view no longer references its image; a null view is
 * ignored.
 */
package com.special.partner.logo;

import android.app.Activity;
import android.widget.ImageView;

/**
 * 释放合作方 logo 图片
 */
public class PartnerLogoCleaner {

    public static void release(Activity activity, ImageView logoView) {
        if (logoView != null) {
            logoView.setImageDrawable(null);
        }
    }
}
