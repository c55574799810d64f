/*
 * Sets up the ad and commerce SDKs once per process. It starts mediation when enabled, initializes
 * AdSdkManager with the application context, and registers five modules plus a config provider. It
 * then queues the JSON asset config load on the UI thread and names the custom portrait and
 * reward-video activity classes in GlobalSetting. Two static flags make init and the config load
 * each run at most once.
 */
package com.special.commerce;

import app.ad.dialog.AdActivityWrapper;
import app.ad.dialog.AdPortraitActivity;

import com.cmcm.ad.AdSdkManager;
import com.cmcm.ad.AdSettings;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.special.base.application.BaseApplication;
import com.special.commerce.ad.CommerceConfigProvider;
import com.special.commerce.ad.CommerceEventListener;
import com.special.commerce.bridge.CommerceBridge;
import com.special.commerce.bridge.CommerceNotifier;
import com.special.common.asset.AssetReader;
import com.special.utils.UiThreadHelper;

/**
 * 商业 SDK 初始化器
 * 负责广告 SDK、商业 SDK 的初始化配置
 */
public class AdSdkInitializer {

    /** 标记是否已完成初始化 */
    private static boolean initialized = false;

    /** 标记配置文件是否已加载 */
    private static boolean configLoaded = false;

    /**
     * 初始化商业 SDK 入口
     */
    public static void init() {
        // The flag is set before any setup runs, so a repeat call returns at once, and a call
        // whose setup throws partway is never retried.
        if (initialized) {
            return;
        }
        initialized = true;

        // 初始化 CM 广告 SDK
        initMediationSdk();

        // 设置上下文并注册各模块
        AdSdkManager.getInstance().init(BaseApplication.getContext(), "");
        AdSdkManager.getInstance().register(new CommerceEventListener());
        AdSdkManager.getInstance().register(new CommerceAdDelegate());
        AdSdkManager.getInstance().register(new AdapterModule());
        AdSdkManager.getInstance().register(new CommerceBridge());
        AdSdkManager.getInstance().register(new CommerceNotifier());

        AdSettings.setProvider(CommerceConfigProvider.getProvider());

        // 加载配置文件
        UiThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                // This runs later on the UI thread, after init has returned, so setConfig happens
                // after all modules and the provider are registered.
                loadConfigFile();
            }
        });

        // 设置广点通视频 Activity 类
        GlobalSetting.setCustomPortraitActivityClassName(
                AdPortraitActivity.class.getName());
        GlobalSetting.setCustomRewardvideoPortraitActivityClassName(
                AdActivityWrapper.class.getName());
    }

    /**
     * 初始化 CM 广告 Mediation SDK
     */
    private static void initMediationSdk() {
        // Mediation is started before AdSdkManager.init, and only when MediationConfig reports it
        // enabled.
        if (com.cmcm.ad.mediation.MediationConfig.isEnabled()) {
            com.cmcm.ad.mediation.MediationSdk.init(
                    BaseApplication.getContext());
        }
    }

    /**
     * 加载 CM 广告 SDK 配置文件
     */
    private static void loadConfigFile() {
        // Like init, the flag is set before reading the asset, so a failed read or setConfig is
        // not attempted again.
        if (configLoaded) {
            return;
        }
        configLoaded = true;
        String json = AssetReader.readAsset("CMAdSDKCfg.json");
        AdSdkManager.getInstance().setConfig(json);
    }
}
