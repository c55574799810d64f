package com.cmcm.ad.third_ad.gdt;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK (not here): GDT splash; loads on creation and shows a plain view in the container.
 */
public class GdtAdLoader {

    public GdtAdLoader(final Activity activity, final ViewGroup container, final GdtAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onLoaded();
                TextView view = new TextView(activity);
                view.setText("gdt splash");
                container.addView(view);
                listener.onExposed();
            }
        });
    }
}
