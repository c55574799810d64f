/*
 * Answers process-wide questions from the application context: whether it exists, and whether this
 * app's process has foreground importance. The ad, splash and news switches return fixed true
 * values.
 */
package com.special.app;

import android.app.ActivityManager;
import android.content.Context;

import com.special.base.application.BaseApplication;

import java.util.List;

/**
 * 全局应用状态
 */
public class AppState {

    /** Application 已创建 */
    public static boolean isAppInitialized() {
        return BaseApplication.getContext() != null;
    }

    /** 本进程是否在前台 */
    public static boolean isForeground() {
        // Without an application context there is no process to look up, so the answer is false.
        Context context = BaseApplication.getContext();
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        // Matches the process whose name equals the package name, which is the default main
        // process; if none matches, the answer is false.
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName.equals(context.getPackageName())) {
                // Only IMPORTANCE_FOREGROUND counts, so a visible but not foreground process gives
                // false.
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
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
