package com.cmcm.ad.interfaces;

/**
 * Stand-in for the ad SDK's loaded ad (ad services are not rebuilt here): placement id, title, show flag.
 */
public interface O0000O0o {

    /** Placement id. */
    String O00oOooo();

    /** Title. */
    String O00000Oo();

    /** Sets the show flag (which page template shows the ad). */
    void O00000Oo(int flag);
}
