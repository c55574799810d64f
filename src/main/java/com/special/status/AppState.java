package com.special.status;

import android.app.ActivityManager;
import android.content.Context;

import com.special.base.application.BaseApplication;

import java.util.List;

/**
 * 应用状态（com.special.core.AppState 是同一个类）
 */
public class AppState {

    /** 应用已启动完毕 */
    public static boolean isInitialized() {
        return BaseApplication.getContext() != null;
    }

    /** 本进程是否在前台 */
    public static boolean isForeground() {
        Context context = BaseApplication.getContext();
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName.equals(context.getPackageName())) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
