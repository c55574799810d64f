/*
 * Forwards scene triggers to CheckScheduler with the application context: start initialises it,
 * and startBoostTask asks it to check one trigger code. Both brand checks return false.
 */
package app.launch;

import app.ad.dialog.CheckScheduler;

import com.special.base.application.BaseApplication;

/**
 * 按触发码拉起站外场景（100 灭屏，101 亮屏，102 插电，107 拔电，300 解锁）
 */
public class LauncherHelper {

    public static void start() {
        CheckScheduler.init(BaseApplication.getContext());
    }

    public static void startBoostTask(int code) {
        // Both calls depend on BaseApplication.getContext having been set.
        CheckScheduler.performCheck(BaseApplication.getContext(), code);
    }

    /** 需要另听厂商亮灭屏广播的品牌；本构建没有这份名单 */
    public static boolean isSpecialBrand() {
        return false;
    }

    public static boolean isSpecialBrandDevice() {
        return false;
    }
}
