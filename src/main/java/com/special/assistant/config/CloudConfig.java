/*
 * Reads cloud-controlled values through CloudConfigValues. Each getter supplies its own fallback,
 * either through the private getInt, getBoolean and getString helpers or through a direct typed
 * call. The section and key are resolved once, when the class loads.
 */
package com.special.assistant.config;

import com.cmcm.ad.AdTypes;
import com.ijinshan.cloudconfig.deepcloudconfig.CloudConfigValues;
import com.special.assistant.StringResolver;

/**
 * 助手与站外场景的云控取值（分组与键名同其他云控读取处一样是隐藏的）
 */
public class CloudConfig {

    /**
     * Resolved in static initialisers, so StringResolver runs the first time the class is used.
     */
    private static final String section = StringResolver.resolve("");
    private static final String key = StringResolver.resolve("");

    /**
     * def is passed to CloudConfigValues as the fallback value; the leading 1 is passed as given.
     */
    private static int getInt(int def) {
        return CloudConfigValues.getIntValue(1, section, key, def);
    }

    private static boolean getBoolean(boolean def) {
        return CloudConfigValues.getBooleanValue(1, section, key, def);
    }

    private static String getString() {
        // The fallback is resolved through StringResolver, like the section and key.
        return CloudConfigValues.getStringValue(1, section, key, StringResolver.resolve(""));
    }

    /** 每个等级每天的上限 */
    public static int getDailyLimitPerLevel() {
        // Fallback is 3.
        return getInt(3);
    }

    /** 等级 5 的时段 */
    public static String getLevel5Hours() {
        return getString();
    }

    public static int getLevel5DailyLimit() {
        return getInt(3);
    }

    /** 等级 1 的时段 */
    public static String getLevel1Hours() {
        return getString();
    }

    /** 等级 2 的时段 */
    public static String getLevel2Hours() {
        return getString();
    }

    /** 等级 4 的时段 */
    public static String getLevel4Hours() {
        return getString();
    }

    /** 等级 3 的时段 */
    public static String getLevel3Hours() {
        return getString();
    }

    public static int getMaxAdCount() {
        // Fallback is 1, which keeps ShowPolicy.canShowSecond and tryShowThird false unless the
        // cloud value is raised.
        return getInt(1);
    }

    public static boolean isAutoRefreshEnabled() {
        return getBoolean(true);
    }

    /** 分钟 */
    public static int getRefreshIntervalMinutes() {
        return getInt(30);
    }

    /** 小时 */
    public static int getSameWifiIntervalHours() {
        // Fallback is 24; WifiSpeedSceneView multiplies the value by 3,600,000, so 24 becomes
        // 86,400,000 ms.
        return getInt(24);
    }

    /** 分钟 */
    public static int getReminderIntervalMinutes() {
        return getInt(30);
    }

    public static boolean isReportSamplingEnabled() {
        return getBoolean(false);
    }

    /** 助手卡片配置 JSON */
    public static String getAssistantConfigJson() {
        return getString();
    }

    public static boolean isCodeAllowed(int code, String serviceKey, int scene) {
        return getBoolean(true);
    }

    public static boolean isWifiEntryEnabled() {
        return getBoolean(true);
    }

    /** 站外原生广告位 */
    public static String getNativePlacementId() {
        // Falls back to the ad SDK's primary position id constant instead of a resolved string.
        return CloudConfigValues.getStringValue(1, section, key, AdTypes.PosIds.PRIMARY);
    }

    public static int getSlotCount() {
        return getInt(1);
    }

    /** 毫秒 */
    public static int getDisplayDelayMs(int slot) {
        return getInt(0);
    }

    public static boolean isAdEnabled() {
        return getBoolean(true);
    }

    public static int getCooldownMinutes() {
        return getInt(30);
    }

    public static int getWarmupMinutes() {
        return getInt(5);
    }

    /** 分钟，0 为不限 */
    public static int getPreloadCount() {
        return getInt(0);
    }

    /** 分钟，0 为不限 */
    public static int getSampleRate() {
        return getInt(0);
    }

    /** 秒 */
    public static int getShowSeconds() {
        return getInt(10);
    }

    public static long getShowIntervalMs() {
        // 10 * 60 * 1000L is worked out in long arithmetic, giving 600,000 ms, which is ten
        // minutes.
        return CloudConfigValues.getLongValue(1, section, key, 10 * 60 * 1000L);
    }

    /** 站外任务类型序列：先预加载(8)，再弹广告(2) */
    public static String getSceneTaskOrder() {
        return CloudConfigValues.getStringValue(1, section, key, "82");
    }

    public static int getVisibilityTimeoutMs() {
        // Fallback is 3000.
        return getInt(3000);
    }
}
