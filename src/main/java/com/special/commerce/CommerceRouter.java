/*
 * Keeps commerce listener registries and reads commerce settings from cloud config under a section
 * and key resolved once at class load. getVersion reads the app versionName from PackageManager.
 * requestCommerce passes the placement value from getConfigValue to the ad SDK preload and reports
 * completion through one callback, whichever way the preload ends.
 */
package com.special.commerce;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import com.cmcm.ad.AdManager;
import com.cmcm.ad.interfaces.AdPreloadListener;
import com.cmcm.ad.interfaces.AdError;
import com.ijinshan.cloudconfig.deepcloudconfig.CloudConfigValues;
import com.special.assistant.StringResolver;
import com.special.base.application.BaseApplication;
import com.special.connector.commerce.CommerceCallback;
import com.special.connector.commerce.CommerceListener;
import com.special.connector.result.ResultListener;

/**
 * 商业模块的监听登记与配置读取（云控分组与键名隐藏）
 */
public class CommerceRouter {
    private static final String section = StringResolver.resolve("");
    private static final String key = StringResolver.resolve("");
    /**
     * Keyed by result type; put replaces any listener already registered under the same key.
     */
    private static final SparseArray<ResultListener> resultListeners = new SparseArray<>();
    private static final SparseArray<CommerceListener> commerceListeners = new SparseArray<>();

    public static void registerCommerceListener(int resultType, ResultListener listener) {
        resultListeners.put(resultType, listener);
    }

    /**
     * Same int key shape as the overload above, but Java picks the overload by listener type at
     * compile time, so each listener lands in its own map.
     */
    public static void registerCommerceListener(int tag, CommerceListener listener) {
        commerceListeners.put(tag, listener);
    }

    public static String getVersion() {
        Context context = BaseApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Gives an empty string rather than null when the package lookup fails.
            return "";
        }
    }

    public static String getConfigValue(int resultType) {
        return CloudConfigValues.getStringValue(1, section, key, StringResolver.resolve(""));
    }

    public static int getConfigInt(String name) {
        // Unlike getConfigValue, the key here is the caller's name, with 0 as the fallback.
        return CloudConfigValues.getIntValue(1, section, name, 0);
    }

    /** 商业广告位 */
    public static String getCommerceKey() {
        return getConfigValue(0);
    }

    /** 预加载某类商业广告，结束时回调 */
    public static void requestCommerce(int type, final CommerceCallback callback) {
        AdManager.getInstance().preload(getConfigValue(type), new AdPreloadListener() {
            @Override
            public void onAdReady() {
                // Ready and failed both end in onFinish, so callers learn the preload is over but
                // not whether it succeeded; a null callback is allowed.
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onAdFailed(AdError error) {
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }
}
