package com.cmcm.ad.interfaces;

/**
 * Stand-in for the ad SDK's loaded ad (ad services are not rebuilt here): placement id, title, show flag.
 */
public interface IAd {

    /** Placement id. */
    String getPosid();

    /** Title. */
    String getTitle();

    /** Sets the show flag (which page template shows the ad). */
    void setShowFlag(int flag);

    byte getAdType();
}
