package com.special.utils;

import com.special.common.config.AppSettings;

/**
 * 应用信息
 */
public class AppInfoUtil {

    /** 首次运行：还没走完首次启动 */
    public static boolean isFirstRun() {
        return AppSettings.getInstance().isFirstLaunch();
    }
}
