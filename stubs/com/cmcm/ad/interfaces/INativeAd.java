package com.cmcm.ad.interfaces;

/**
 * Stand-in for the ad SDK's native ad under its readable name; the same ad as {@link O0000O0o}.
 */
public interface INativeAd extends O0000O0o {

    default String getPosId() {
        return O00oOooo();
    }

    default void setShowPosition(int position) {
        O00000Oo(position);
    }
}
