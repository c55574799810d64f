package com.cmcm.ad.third_ad.gm;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;

/**
 * Stand-in for the ad SDK (not here): mediation splash loader; answers on the main thread with a plain ad of the unit id.
 */
public class GmSplashLoader {

    public void loadAd(final Activity activity, final String adUnitId, final GmSplashListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(new GMSplashAd(activity, adUnitId));
            }
        });
    }
}
