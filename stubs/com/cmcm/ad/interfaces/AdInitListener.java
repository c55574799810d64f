package com.cmcm.ad.interfaces;

/**
 * Stand-in for the ad SDK (not here): init callback.
 */
public interface AdInitListener {
    void onInitFinished(boolean success);
}
