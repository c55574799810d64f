package com.special.app;

import com.special.base.application.BaseApplication;

/**
 * 全局应用状态
 */
public class AppState {

    /** Application 已创建 */
    public static boolean isAppInitialized() {
        return BaseApplication.getContext() != null;
    }

    public static boolean isAdEnabled() {
        return true;
    }

    public static boolean isEnabled() {
        return isAdEnabled();
    }

    /** 开屏使用自有广告 SDK */
    public static boolean isSplashAllowed() {
        return isAdEnabled();
    }

    public static boolean isNewsEnabled() {
        return true;
    }
}
