package com.cmcm.ad;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK's entry point (ad services are not rebuilt): keeps the context, the modules and the config it is handed.
 */
public class AdSdkManager {
    private static final AdSdkManager instance = new AdSdkManager();
    private final List<Object> modules = new ArrayList<>();
    private Context context;
    private String config;

    public static AdSdkManager getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
        this.context = context;
    }

    public void register(Object module) {
        modules.add(module);
    }

    public void setConfig(String json) {
        config = json;
    }
}
