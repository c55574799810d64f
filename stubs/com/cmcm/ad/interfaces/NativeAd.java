package com.cmcm.ad.interfaces;

/** Stand-in for the ad SDK's native ad: a plain ad titled with its placement id. */
public class NativeAd {
    private final String title;
    private int style;

    public NativeAd(String placementId) {
        this.title = placementId;
    }

    public String getTitle() {
        return title;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
