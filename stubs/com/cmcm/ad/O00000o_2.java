package com.cmcm.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import adsdk.api.base.core.callback.AdLoadCallback;

import com.cmcm.ad.interstitial.api.InterstitialAd;
import com.cmcm.ad.interstitial.api.InterstitialLoadListener;
import com.cmcm.ad.interfaces.AdError;
import com.cmcm.ad.interfaces.AdPreloadListener;
import com.cmcm.ad.interfaces.IAd;
import com.cmcm.ad.ui.view.AdListItemBigAndBtnView;
import com.cmcm.ad.ui.view.AdOutsideResultView;
import com.cmcm.ad.ui.view.AdViewOptionProvider;
import com.cmcm.ad.ui.view.base.AdView;
import com.cmcm.ad.ui.view.base.AdViewWrapper;
import com.cmcm.ad.video.O00000Oo.O00000Oo.O0000Oo;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the ad SDK's entry point (ad services are not rebuilt here). A native-ad load returns
 * a pooled ad of the placement or one plain ad made from the request (its placement id as title) at
 * once; an empty placement id gets no ad and the failure callback. Activity-type ads answer on the
 * main thread. Nothing is fetched.
 */
public class O00000o_2 {

    /** Error code for a request without a placement id. */
    public static final int NO_PLACEMENT = 1;

    private static final O0000Oo videoAdManager = new O0000Oo();
    private static final O00000o_2 instance = new O00000o_2();

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** The video-ad manager. */
    public static O0000Oo O00000o() {
        return videoAdManager;
    }

    /** The native-ad manager. */
    public static O00000o_2 O000000o() {
        return instance;
    }

    /** The activity-type ad manager. */
    public static O00000o_2 O00000oO() {
        return instance;
    }

    /** Loads a native ad: a pooled or new ad at once, or null and the failure callback. */
    public IAd O000000o(String placementId, final AdLoadCallback callback, boolean preferCache, Activity activity) {
        if (TextUtils.isEmpty(placementId)) {
            if (callback != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAdLoadFailed(error());
                    }
                });
            }
            return null;
        }
        IAd pooled = AdSelector.getInstance().find(placementId);
        if (pooled != null) {
            AdSelector.getInstance().selectPreferred(pooled, false);
            return pooled;
        }
        return new PlainAd(placementId);
    }

    /** The pooled ad of a placement, or null. */
    public IAd O000000o(String placementId, boolean keep) {
        return AdSelector.getInstance().find(placementId);
    }

    /** Preloads an ad of the placement into the pool. */
    public void O000000o(String placementId, final AdPreloadListener listener) {
        final boolean ok = !TextUtils.isEmpty(placementId);
        if (ok && AdSelector.getInstance().find(placementId) == null) {
            AdSelector.getInstance().recycle(new PlainAd(placementId));
        }
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (ok) {
                        listener.onAdReady();
                    } else {
                        listener.onAdFailed(error());
                    }
                }
            });
        }
    }

    /** The plain view of an ad. */
    public AdViewWrapper O000000o(Context context, IAd ad, AdViewOptionProvider options, Object extra) {
        return createView(context, ad);
    }

    AdView createView(Context context, IAd ad) {
        if (ad == null) {
            return null;
        }
        boolean result = ad instanceof PlainAd && ((PlainAd) ad).getShowFlag() == 58;
        AdListItemBigAndBtnView view = result ? new AdOutsideResultView(context) : new AdListItemBigAndBtnView(context);
        view.setText(ad.getTitle());
        view.setBackgroundColor(Color.rgb(0xFF, 0xF3, 0xC4));
        view.setTextColor(Color.BLACK);
        view.setMinHeight(120);
        return new AdView(view, ad);
    }

    /** Loads an activity-type ad; answers on the main thread. */
    public void O000000o(WeakReference<Activity> activity, final String placementId, final InterstitialLoadListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    listener.onLoadFailed(NO_PLACEMENT, "no placement id");
                    return;
                }
                listener.onLoaded(new InterstitialAd(placementId));
            }
        });
    }

    private static AdError error() {
        return new AdError(NO_PLACEMENT);
    }
}
