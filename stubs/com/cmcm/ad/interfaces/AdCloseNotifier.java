package com.cmcm.ad.interfaces;

/**
 * Stand-in for the ad SDK's global "ad closed" listener holder.
 */
public class AdCloseNotifier {

    private static Listener listener;

    public interface Listener {
        void onAdClosed();
    }

    public static void setListener(Listener closeListener) {
        listener = closeListener;
    }

}
