package com.cmcm.ad.interfaces;

/**
 * Stand-in for the ad SDK's native ad under its readable name; the same ad as {@link IAd}.
 */
public interface INativeAd extends IAd {

    default String getPosId() {
        return getPosid();
    }

    default void setShowPosition(int position) {
        setShowFlag(position);
    }
}
