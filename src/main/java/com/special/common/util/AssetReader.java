package com.special.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.special.base.application.BaseApplication;

import java.util.List;

/**
 * 杂项检查
 */
public class AssetReader {

    /** 当前任务是否从最近任务列表重新打开 */
    public static boolean isRestartFromRecents() {
        ActivityManager am = (ActivityManager) BaseApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        Intent base = tasks.get(0).getTaskInfo().baseIntent;
        return base != null && (base.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0;
    }
}
