package com.cmcm.ad.interfaces;

/**
 * Stand-in for the ad SDK (not here): a loaded ad; a plain ad made from its placement id.
 */
public class AdItem {
    private final String placement;
    private int layoutId;
    private int freshMode;

    public AdItem(String placement) {
        this.placement = placement;
    }

    public String getId() {
        return placement;
    }

    public String getTitle() {
        return placement;
    }

    /** the placement id the ad was loaded for */
    public String getSourceAd() {
        return placement;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public void setFreshMode(int freshMode) {
        this.freshMode = freshMode;
    }
}
