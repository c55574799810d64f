// Stand-in for the mediation SDK's (GroMore) init config of a custom ad network.
package com.bytedance.msdk.api.v2.ad.custom.bean;

public class GMCustomInitConfig {

    private final String mAppId;

    public GMCustomInitConfig(String appId) {
        mAppId = appId;
    }

    public String getAppId() {
        return mAppId;
    }
}
