package com.special.common.cloud;

/**
 * 通用云端开关；没有配置服务器，各取默认值
 */
public class CommonCloudManager {

    public static boolean isEnabled(int scene) {
        return true;
    }

    public static boolean isBlocked(int scene) {
        return false;
    }

    public static boolean isCloudEnabled() {
        return true;
    }

    public static boolean isFallbackMode() {
        return false;
    }

    public static boolean isInstallLayoutAtBottom() {
        return false;
    }

    /** dp */
    public static int getInstallLayoutBottomMargin() {
        return 0;
    }

    public static int getAdButtonTextType() {
        return 1;
    }
}
