// Stand-in for the mediation SDK's (GroMore) per-load config of a custom ad network: the
// network's slot id and the custom JSON set in the dashboard.
package com.bytedance.msdk.api.v2.ad.custom.bean;

public class GMCustomServiceConfig {

    private final String mSlotId;
    private final String mCustomAdapterJson;

    public GMCustomServiceConfig(String slotId, String customAdapterJson) {
        mSlotId = slotId;
        mCustomAdapterJson = customAdapterJson;
    }

    public String getADNNetworkSlotId() {
        return mSlotId;
    }

    public String getCustomAdapterJson() {
        return mCustomAdapterJson;
    }

    @Override
    public String toString() {
        return "slot " + mSlotId + " " + mCustomAdapterJson;
    }
}
