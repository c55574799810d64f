/*
 * Reads cloud-pushed settings through static DeepCloudConfig lookups, each given 1, a section
 * name, a key and a fallback returned when no value is set. Two channel checks instead read
 * CommonCloudManager's channel type.
 */
package com.special.common.config;

import com.ijinshan.cloudconfig.deepcloudconfig.DeepCloudConfig;
import com.special.common.cloud.CommonCloudManager;

public class CloudConfigHelper {

    public static String getCityChannelValue(String module, String defaultValue) {
        // The key is built from the module name, so module "news" looks up "city_channel_news".
        return DeepCloudConfig.getStringValue(1, "cm_out_fun_city",
                "city_channel_" + module, defaultValue);
    }

    public static int getToolsAnimDuration(String tabName, int defaultValue) {
        return DeepCloudConfig.getIntValue(1,
                "section_tools_anim_loading_duration", tabName,
                defaultValue);
    }

    public static boolean isPrimaryChannelEnabled() {
        int channelType = CommonCloudManager.getChannelType();
        // Type 1 enables both primary and secondary, 3 only primary, 2 only secondary, and any
        // other value neither.
        return channelType == 1 || channelType == 3;
    }

    public static boolean isSecondaryChannelEnabled() {
        int channelType = CommonCloudManager.getChannelType();
        return channelType == 2 || channelType == 1;
    }

    public static int getWallpaperShowTimes() {
        return DeepCloudConfig.getIntValue(1, "cm_out_fun",
                "key_show_wallpaper_times", 3);
    }

    /**
     * The fallback 60 * 60 is 3600 seconds, one hour.
     */
    public static int getWallpaperIntervalSeconds() {
        return DeepCloudConfig.getIntValue(1, "cm_out_fun",
                "key_show_wallpaper_interval_seconds",
                60 * 60);
    }

    public static long getDialogAdInterval() {
        // The fallback is 30 * 60 * 1000 = 1,800,000 milliseconds, thirty minutes.
        return DeepCloudConfig.getLongValue(1, "cm_out_fun",
                "key_add_dialog_ad_interval",
                30 * 60 * 1000L);
    }

    public static boolean isOutLogoShown() {
        return DeepCloudConfig.getBooleanValue(1, "cm_out_fun",
                "key_is_show_out_logo", true);
    }
}
