package com.cmcm.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.cmcm.ad.commerce.callback.CommerceCallback;
import com.cmcm.ad.commerce.callback.CommerceResult;
import com.cmcm.ad.interfaces.AdInitListener;
import com.cmcm.ad.interfaces.AdItem;
import com.cmcm.ad.interfaces.IAd;
import com.cmcm.ad.interfaces.INativeAd;
import com.cmcm.ad.ui.view.base.AdViewWrapper;
import com.cmcm.ad.ui.view.holder.AdViewHolder;

import adsdk.api.base.core.callback.AdLoadCallback;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad SDK (not here): facade. Nothing is fetched: a load answers on the main thread with one plain
 * ad made from the request's placement id; requestAd() preloads one into the cache. loadAd/getAd/createAdView/
 * recycleAd are the native-ad manager ({@link O00000o_2}) under readable names.
 */
public class AdManager {
    private static final AdManager instance = new AdManager();
    private static final Renderer renderer = new Renderer();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, AdItem> cache = new HashMap<>();
    private String appKey;

    public static AdManager getInstance() {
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

    public IAd loadAd(String placementId, AdLoadCallback callback, boolean preferCache, Activity activity) {
        return O00000o_2.O000000o().O000000o(placementId, callback, preferCache, activity);
    }

    public IAd getAd(String placementId, boolean keep) {
        return O00000o_2.O000000o().O000000o(placementId, keep);
    }

    public AdViewWrapper createAdView(Context context, IAd ad, Object options, Object extra) {
        return O00000o_2.O000000o().createView(context, ad);
    }

    public void recycleAd(INativeAd ad) {
        AdSelector.getInstance().recycle(ad);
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
