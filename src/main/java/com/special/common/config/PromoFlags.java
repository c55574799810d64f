package com.special.common.config;

/**
 * 电商广告的开关与状态
 */
public class PromoFlags {

    public static boolean isCommerceEnabled() {
        return AppSettings.getInstance().getBoolean("commerce_enabled", true);
    }

    public static boolean isCommerceAdPending() {
        return AppSettings.getInstance().getBoolean("commerce_ad_pending", true);
    }

    public static void setCommerceAdPending(boolean pending) {
        AppSettings.getInstance().putBoolean("commerce_ad_pending", pending);
    }

    public static boolean isInterstitialMode() {
        return AppSettings.getInstance().getBoolean("commerce_interstitial_mode", false);
    }

    public static boolean isShortDelay() {
        return AppSettings.getInstance().getBoolean("commerce_short_delay", false);
    }
}
