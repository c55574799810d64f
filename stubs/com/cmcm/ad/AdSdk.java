/*
 * Three singleton facades share one main-looper handler. Native and interstitial loads build one
 * ad from the placement id and hand it to the listener on a later main-thread turn. preload
 * answers ready for any placement id, and showAd reports shown and then closed in the same turn
 * without displaying anything. Views are plain TextViews showing the ad title, and the cacheOnly,
 * style and view-listener arguments are never read.
 */
package com.cmcm.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import adsdk.base.core.client.listener.NativeAdLoadListener;

import com.cmcm.ad.interfaces.AdItem;
import com.cmcm.ad.interfaces.AdPreloadListener;
import com.cmcm.ad.interfaces.NativeAd;
import com.cmcm.ad.interstitial.api.InterstitialAd;
import com.cmcm.ad.interstitial.api.InterstitialLoadListener;
import com.cmcm.ad.interstitial.api.InterstitialShowListener;
import com.cmcm.ad.ui.view.operator.AdOperatorView;
import com.cmcm.ad.ui.view.render.AdViewHolder;

import java.lang.ref.WeakReference;
import java.util.Collections;

/**
 * Stand-in for the ad SDK's entry point (an outside ad service, not rebuilt here).
 * A load answers on the main thread with one plain ad made from the request; nothing is fetched.
 */
public final class AdSdk {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final NativeAds NATIVE_ADS = new NativeAds();
    private static final InterstitialAds INTERSTITIAL_ADS = new InterstitialAds();
    private static final AdManager AD_MANAGER = new AdManager();

    public static NativeAds nativeAds() {
        return NATIVE_ADS;
    }

    public static InterstitialAds interstitialAds() {
        return INTERSTITIAL_ADS;
    }

    public static AdManager getAdManager() {
        return AD_MANAGER;
    }

    public static final class NativeAds {
        public void preload(String placementId, final AdPreloadListener listener) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdReady();
                }
            });
        }

        /** Answers through the listener; returns no cached ad. */
        public NativeAd loadNativeAd(String placementId, final NativeAdLoadListener listener, boolean cacheOnly, Activity activity) {
            final NativeAd ad = new NativeAd(placementId);
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdsLoaded(Collections.singletonList(ad));
                }
            });
            return null;
        }

        public AdViewHolder createAdView(Activity activity, NativeAd ad, Object style, Object listener) {
            TextView view = new TextView(activity);
            view.setText(ad.getTitle());
            return new AdViewHolder(view);
        }
    }

    public static final class InterstitialAds {
        public void loadAd(WeakReference<Activity> activity, String placementId, final InterstitialLoadListener listener) {
            final InterstitialAd ad = new InterstitialAd(placementId);
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoaded(ad);
                }
            });
        }

        public void showAd(WeakReference<Activity> activity, InterstitialAd ad, final InterstitialShowListener listener) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onShown();
                    listener.onClosed();
                }
            });
        }
    }

    public static final class AdManager {
        public AdItem getAd(String placementId, boolean cacheOnly) {
            return new AdItem(placementId);
        }

        public AdOperatorView createAdView(Activity activity, AdItem item, Object style, Object listener) {
            TextView view = new TextView(activity);
            view.setText(item.getTitle());
            return new AdOperatorView(view);
        }
    }
}
