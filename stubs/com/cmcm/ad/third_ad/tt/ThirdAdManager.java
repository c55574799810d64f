package com.cmcm.ad.third_ad.tt;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.special.base.application.BaseApplication;

/**
 * Stand-in for the ad SDK (not here): third-party splash loader; a load answers on the main thread with a plain view.
 */
public class ThirdAdManager {
    private static final ThirdAdManager instance = new ThirdAdManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ThirdPartyListener listener;

    public static ThirdAdManager getInstance() {
        return instance;
    }

    public void setListener(ThirdPartyListener listener) {
        this.listener = listener;
    }

    public void loadAd(int timeoutMs) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ThirdPartyListener current = listener;
                if (current == null) {
                    return;
                }
                TextView view = new TextView(BaseApplication.getContext());
                view.setText("third-party splash");
                current.onViewReady(view);
                current.onShown();
            }
        });
    }
}
