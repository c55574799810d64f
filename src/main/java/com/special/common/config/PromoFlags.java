/*
 * Process-wide commerce flags: three volatile in-memory booleans that start false in each new
 * process, plus three switches read from AppSettings preferences.
 */
package com.special.common.config;

/**
 * 启动时佣金（commerce）内容的进程内标记
 */
public class PromoFlags {
    /**
     * Volatile so a flag written on one thread is seen on the others; checking and then setting a
     * flag is still two separate steps.
     */
    private static volatile boolean commerceRequested;
    private static volatile boolean commerceActive;
    private static volatile boolean commerceAdPending;

    /** 本进程尚未请求过佣金内容 */
    public static boolean isCommerceEligible() {
        // Eligible until setCommerceRequested(true); passing false makes it eligible again.
        return !commerceRequested;
    }

    public static void setCommerceRequested(boolean requested) {
        commerceRequested = requested;
    }

    public static boolean isCommerceActive() {
        return commerceActive;
    }

    public static void setCommerceActive(boolean active) {
        commerceActive = active;
    }

    public static boolean isCommerceAdPending() {
        return commerceAdPending;
    }

    public static void setCommerceAdPending(boolean pending) {
        commerceAdPending = pending;
    }

    public static boolean isCommerceEnabled() {
        return AppSettings.getInstance().isCommerceEnabled();
    }

    public static boolean isInterstitialMode() {
        // Read straight from the AppSettings file by key, default false; this class has no setter
        // for it.
        return AppSettings.getInstance().getBoolean("commerce_interstitial_mode", false);
    }

    public static boolean isShortDelay() {
        return AppSettings.getInstance().getBoolean("commerce_short_delay", false);
    }
}
