/*
 * Reads public cloud-config switches. Each one is a lookup in config group 1 under a section and
 * key resolved once at class load, and each method passes its own fallback value.
 */
package com.special.common.cloud;

import com.ijinshan.cloudconfig.deepcloudconfig.CloudConfigValues;
import com.special.assistant.StringResolver;

/**
 * 公共云控开关（分组与键名隐藏）
 */
public class CommonCloudManager {

    private static final String section = StringResolver.resolve("");
    private static final String key = StringResolver.resolve("");

    public static boolean isCloudEnabled() {
        // Falls back to true, while isFallbackMode below falls back to false.
        return CloudConfigValues.getBooleanValue(1, section, key, true);
    }

    public static boolean isFallbackMode() {
        return CloudConfigValues.getBooleanValue(1, section, key, false);
    }

    /** 1 两个渠道都开，2 只开次渠道，3 只开主渠道 */
    public static int getChannelType() {
        // Falls back to 1 when nothing is configured.
        return CloudConfigValues.getIntValue(1, section, key, 1);
    }

    public static boolean isEnabled(int scene) {
        return CloudConfigValues.getBooleanValue(1, section, key, true);
    }

    public static boolean isBlocked(int scene) {
        return CloudConfigValues.getBooleanValue(1, section, key, false);
    }

    public static boolean isInstallLayoutAtBottom() {
        return CloudConfigValues.getBooleanValue(1, section, key, false);
    }

    /** dp */
    public static int getInstallLayoutBottomMargin() {
        // The value is in dp and must be converted to pixels before it is used as a layout margin.
        return CloudConfigValues.getIntValue(1, section, key, 0);
    }

    public static int getAdButtonTextType() {
        // Falls back to text type 1.
        return CloudConfigValues.getIntValue(1, section, key, 1);
    }
}
