package com.bytedance.msdk.api.v2.ad.splash;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the ad-mediation SDK (not here): a loaded splash ad; shows a plain view with its unit id.
 */
public class GMSplashAd {
    private final Context context;
    private final String adUnitId;

    public GMSplashAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void showAd(ViewGroup container) {
        TextView view = new TextView(context);
        view.setText(adUnitId);
        container.addView(view);
    }
}
