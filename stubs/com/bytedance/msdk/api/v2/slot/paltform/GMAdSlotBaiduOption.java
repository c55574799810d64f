// Stand-in for the mediation SDK's (GroMore) Baidu options of an ad slot.
package com.bytedance.msdk.api.v2.slot.paltform;

import com.bytedance.msdk.api.BaiduRequestParameters;

public class GMAdSlotBaiduOption {

    private final String mAppSid;
    private final BaiduRequestParameters mBaiduRequestParameters;

    public GMAdSlotBaiduOption(String appSid, BaiduRequestParameters baiduRequestParameters) {
        mAppSid = appSid;
        mBaiduRequestParameters = baiduRequestParameters;
    }

    public String getAppSid() {
        return mAppSid;
    }

    public BaiduRequestParameters getBaiduRequestParameters() {
        return mBaiduRequestParameters;
    }
}
