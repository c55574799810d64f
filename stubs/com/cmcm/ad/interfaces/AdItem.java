package com.cmcm.ad.interfaces;

/** Stand-in for the ad SDK's ad item: a plain ad titled with its placement id. */
public class AdItem {
    private final String title;
    private int freshMode;

    public AdItem(String placementId) {
        this.title = placementId;
    }

    public String getTitle() {
        return title;
    }

    public void setFreshMode(int freshMode) {
        this.freshMode = freshMode;
    }
}
