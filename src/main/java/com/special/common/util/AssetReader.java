package com.special.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.special.base.application.BaseApplication;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Random;

/**
 * 杂项检查，以及后台下发的展示开关（没有配置服务器，各取默认值）
 */
public class AssetReader extends com.special.common.asset.AssetReader {

    private static final Random random = new Random();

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

    /** 渠道放在 assets 里的 openid，没有时为空 */
    public static String readOpenId(Context context) {
        try (InputStream in = context.getAssets().open("openid")) {
            byte[] data = new byte[in.available()];
            int n = in.read(data);
            return new String(data, 0, Math.max(n, 0), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            return "";
        }
    }

    /** 后台是否允许展示/刷新广告 */
    public static boolean isAvailable() {
        return true;
    }

    public static boolean isOfflineMode() {
        return false;
    }

    /** [min, max] 内的随机数 */
    public static int randomBetween(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }
}
