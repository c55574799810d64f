package com.cmcm.ad.data.source.gdt.unified;

import com.cmcm.ad.PlainAd;

/**
 * Stand-in for the ad SDK's wrapper of a Tencent GDT unified native ad.
 */
public class GdtNativeAd extends PlainAd {

    private final AdWrapper wrapper = new AdWrapper();

    public GdtNativeAd(String placementId) {
        super(placementId);
    }

    public AdWrapper getAdWrapper() {
        return wrapper;
    }

    public static class AdWrapper {
        public Object rawAd;
    }
}
