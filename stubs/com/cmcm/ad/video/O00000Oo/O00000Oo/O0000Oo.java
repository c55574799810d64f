package com.cmcm.ad.video.O00000Oo.O00000Oo;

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
public class O0000Oo {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, O000000o_2> cache = new LinkedHashMap<>();

    /** Whether an ad of this placement is cached. */
    public synchronized boolean O000000o(String placementId, boolean checkValid) {
        return cache.containsKey(placementId);
    }

    /** Load count ads of a placement. */
    public void O000000o(WeakReference activity, final String placementId, int count, final O00000o callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                O000000o_2 ad = new O000000o_2(placementId);
                synchronized (O0000Oo.this) {
                    cache.put(placementId, ad);
                }
                if (callback != null) {
                    callback.O000000o(ad);
                }
            }
        });
    }

    /** Show a loaded ad. */
    public void O000000o(final WeakReference activity, final O000000o_2 ad, final O00000o0 callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (O0000Oo.this) {
                    cache.remove(ad.O00000o0());
                }
                Object a = activity == null ? null : activity.get();
                if (!(a instanceof Activity) || ((Activity) a).isFinishing()) {
                    callback.O000000o(-1, "no activity");
                    return;
                }
                callback.O00000Oo();
                callback.O000000o();
            }
        });
    }

    public synchronized O000000o_2 getCached(String placementId) {
        if (placementId != null) {
            return cache.get(placementId);
        }
        O000000o_2 last = null;
        for (O000000o_2 ad : cache.values()) {
            last = ad;
        }
        return last;
    }
}
