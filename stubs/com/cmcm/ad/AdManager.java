package com.cmcm.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.cmcm.ad.commerce.callback.CommerceCallback;
import com.cmcm.ad.commerce.callback.CommerceResult;
import com.cmcm.ad.interfaces.AdError;
import com.cmcm.ad.interfaces.AdInitListener;
import com.cmcm.ad.interfaces.AdItem;
import com.cmcm.ad.interfaces.AdPreloadListener;
import com.cmcm.ad.interfaces.IAd;
import com.cmcm.ad.interfaces.INativeAd;
import com.cmcm.ad.interstitial.api.InterstitialAd;
import com.cmcm.ad.interstitial.api.InterstitialLoadListener;
import com.cmcm.ad.ui.view.AdListItemBigAndBtnView;
import com.cmcm.ad.ui.view.AdOutsideResultView;
import com.cmcm.ad.ui.view.AdViewOptionProvider;
import com.cmcm.ad.ui.view.base.AdView;
import com.cmcm.ad.ui.view.base.AdViewWrapper;
import com.cmcm.ad.ui.view.holder.AdViewHolder;
import com.cmcm.ad.video.VideoAdManager;

import adsdk.api.base.core.callback.AdLoadCallback;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad SDK's entry point (not here). Nothing is fetched. A native-ad load (loadAd) returns a pooled ad
 * of the placement or one plain ad made from the request (its placement id as title) at once; an empty placement id
 * gets no ad and the failure callback. Activity-type (interstitial) ads and loadAds answer on the main thread with one
 * plain ad made from the request's placement id; requestAd() preloads one into the cache.
 */
public class AdManager {
    /** Error code for a request without a placement id. */
    public static final int NO_PLACEMENT = 1;

    private static final VideoAdManager videoAdManager = new VideoAdManager();
    private static final AdManager instance = new AdManager();
    private static final Renderer renderer = new Renderer();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, AdItem> cache = new HashMap<>();
    private String appKey;

    /** The native-ad manager. */
    public static AdManager getInstance() {
        return instance;
    }

    /** The video-ad manager. */
    public static VideoAdManager getVideoAdManager() {
        return videoAdManager;
    }

    /** The activity-type (interstitial) ad manager. */
    public static AdManager getInterstitialAdManager() {
        return instance;
    }

    public static Renderer getRenderer() {
        return renderer;
    }

    public void init(String appKey, final AdInitListener listener) {
        this.appKey = appKey;
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInitFinished(true);
                }
            });
        }
    }

    public boolean isInitialized() {
        return appKey != null;
    }

    public synchronized void requestAd(String placement, int from, int count, Object listener) {
        cache.put(placement, new AdItem(placement));
    }

    /** @return a cached ad of the placement, or null; the callback answers later */
    public synchronized AdItem loadAds(final String placement, final AdLoadCallback callback, boolean preload, Activity activity) {
        AdItem cached = cache.remove(placement);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onLoaded(Collections.singletonList(new AdItem(placement)));
            }
        });
        return cached;
    }

    public synchronized AdItem getCached(String placement) {
        return cache.get(placement);
    }

    public AdItem prepareAd(String placement, boolean force) {
        return new AdItem(placement);
    }

    public AdViewHolder createView(Activity activity, AdItem item, Object options, Object listener) {
        return new AdViewHolder(new TextView(activity), item);
    }

    /** Loads a native ad: a pooled or new ad at once, or null and the failure callback. */
    public IAd loadAd(String placementId, final AdLoadCallback callback, boolean preferCache, Activity activity) {
        if (TextUtils.isEmpty(placementId)) {
            if (callback != null) {
                mainHandler.post(new Runnable() {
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
    public IAd getAd(String placementId, boolean keep) {
        return AdSelector.getInstance().find(placementId);
    }

    /** Preloads an ad of the placement into the pool. */
    public void preload(String placementId, final AdPreloadListener listener) {
        final boolean ok = !TextUtils.isEmpty(placementId);
        if (ok && AdSelector.getInstance().find(placementId) == null) {
            AdSelector.getInstance().recycle(new PlainAd(placementId));
        }
        if (listener != null) {
            mainHandler.post(new Runnable() {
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
    public AdViewWrapper createAdView(Context context, IAd ad, AdViewOptionProvider options, Object extra) {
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
    public void loadAd(WeakReference<Activity> activity, final String placementId, final InterstitialLoadListener listener) {
        mainHandler.post(new Runnable() {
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

    public void recycleAd(INativeAd ad) {
        AdSelector.getInstance().recycle(ad);
    }

    private static AdError error() {
        return new AdError(NO_PLACEMENT);
    }

    public static class Renderer {
        public void renderCommerce(WeakReference<Activity> activity, final String key, final CommerceCallback callback) {
            instance.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(new CommerceResult(key));
                }
            });
        }
    }
}
