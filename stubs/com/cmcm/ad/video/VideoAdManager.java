package com.cmcm.ad.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the ad SDK's video-ad manager: a load answers on the main thread with one plain ad made
 * from the placement id; showing it reports shown and closed (there is no video to play). Nothing is fetched.
 */
public class VideoAdManager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, VideoAd> cache = new LinkedHashMap<>();

    /** Whether an ad of this placement is cached. */
    public synchronized boolean isAdLoaded(String placementId, boolean checkValid) {
        return cache.containsKey(placementId);
    }

    /** Load count ads of a placement. */
    public void loadAd(WeakReference activity, final String placementId, int count, final VideoAdLoadListener callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                VideoAd ad = new VideoAd(placementId);
                synchronized (VideoAdManager.this) {
                    cache.put(placementId, ad);
                }
                if (callback != null) {
                    callback.onLoaded(ad);
                }
            }
        });
    }

    /** Show a loaded ad. */
    public void showAd(final WeakReference activity, final VideoAd ad, final VideoAdShowListener callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (VideoAdManager.this) {
                    cache.remove(ad.getPosid());
                }
                Object host = activity == null ? null : activity.get();
                if (!(host instanceof Activity) || ((Activity) host).isFinishing()) {
                    callback.onShowFailed(-1, "no activity");
                    return;
                }
                callback.O00000Oo();
                callback.O000000o();
            }
        });
    }

    public synchronized VideoAd getCached(String placementId) {
        if (placementId != null) {
            return cache.get(placementId);
        }
        VideoAd last = null;
        for (VideoAd ad : cache.values()) {
            last = ad;
        }
        return last;
    }
}
