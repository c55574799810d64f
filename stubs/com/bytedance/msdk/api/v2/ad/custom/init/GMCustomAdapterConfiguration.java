// Stand-in for the mediation SDK's (GroMore) base of a custom ad network's init class.
package com.bytedance.msdk.api.v2.ad.custom.init;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;

import java.util.Map;

public abstract class GMCustomAdapterConfiguration {

    private boolean mInitSuccess;

    public abstract void initializeADN(Context context, GMCustomInitConfig config, Map<String, Object> localExtra);

    public abstract String getAdapterSdkVersion();

    public abstract String getNetworkSdkVersion();

    public void callInitSuccess() {
        mInitSuccess = true;
    }

    public boolean isInitSuccess() {
        return mInitSuccess;
    }
}
