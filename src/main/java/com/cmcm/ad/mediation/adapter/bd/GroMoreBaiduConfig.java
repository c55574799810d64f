/*
 * Initializes the Baidu SDK when GroMore starts this adapter's network. The Baidu app id is taken
 * from the GroMore init config and passed to a BDAdConfig, which is initialized before success is
 * reported. The two version getters return fixed strings.
 */
package com.cmcm.ad.mediation.adapter.bd;

import android.content.Context;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration;
import com.cmcm.ad.base.utils.log.AdLogger;

import java.util.Map;

public class GroMoreBaiduConfig extends GMCustomAdapterConfiguration {
    private static final String TAG = "CleanMediationSDK_" + GroMoreBaiduConfig.class.getSimpleName();

    @Override
    public void initializeADN(Context context, GMCustomInitConfig gmCustomInitConfig, Map<String, Object> map) {

        AdLogger.log(TAG, "百度 bid  initializeADN localExtra = " + map);
        final BDAdConfig config = new BDAdConfig.Builder()
                .setAppsid(gmCustomInitConfig.getAppId())
                .build(context);
        // callInitSuccess follows init() directly, and the local extra map is only logged, never
        // used in the config.
        config.init();

        //初始化成功调用
        callInitSuccess();
    }

    @Override
    public String getAdapterSdkVersion() {
        return "9.202.0";
    }

    @Override
    public String getNetworkSdkVersion() {
        return "9.202";
    }
}
