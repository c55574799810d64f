package com.cmcm.ad.interfaces;

/**
 * Stand-in for the ad SDK's ad under its readable name; the same ad as {@link O0000O0o}.
 */
public interface IAd extends O0000O0o {

    default String getPosid() {
        return O00oOooo();
    }

    default String getTitle() {
        return O00000Oo();
    }

    default void setShowFlag(int flag) {
        O00000Oo(flag);
    }

    int getAdType();
}
