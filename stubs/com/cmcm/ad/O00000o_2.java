package com.cmcm.ad;

import android.os.Handler;
import android.os.Looper;

import com.cmcm.ad.interfaces.O0000o;
import com.cmcm.ad.video.O00000Oo.O00000Oo.O0000Oo;

/**
 * Stand-in for the ad SDK's entry point (ad services are not rebuilt here).
 */
public class O00000o_2 {
    private static final O00000o_2 instance = new O00000o_2();

    public static O00000o_2 O000000o() {
        return instance;
    }

    /** Preload a placement: answers on the main thread; nothing is fetched. */
    public void O000000o(String posId, final O0000o listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.O000000o();
            }
        });
    }

    private static final O0000Oo videoAdManager = new O0000Oo();

    /** The video-ad manager. */
    public static O0000Oo O00000o() {
        return videoAdManager;
    }
}
