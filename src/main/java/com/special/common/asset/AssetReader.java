/*
 * Static helpers for reading asset files into strings, querying screen, keyguard and task state
 * through system services, a few fixed answers for backend display switches, and a bounded random
 * number. readAsset also records in a process-wide flag that an asset was read in full, and
 * isLoaded reports that flag.
 */
package com.special.common.asset;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.special.base.application.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Random;

/**
 * 读 assets 文件及几个设备状态，杂项检查，以及后台下发的展示开关（没有配置服务器，各取默认值）
 */
public class AssetReader {
    /**
     * Volatile so a read finished on another thread is seen by isLoaded; it only ever goes from
     * false to true.
     */
    private static volatile boolean loaded;

    private static final Random random = new Random();

    /** assets 下文件的全文，读不到时为 null */
    public static String readAsset(String name) {
        try (InputStream in = BaseApplication.getContext().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 at end of stream and never 0 for a non-empty buffer, so the > 0 test
            // ends the loop exactly at end of file.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            // Set only after the whole file is read; a failed open or read leaves it unchanged and
            // returns null.
            loaded = true;
            // Decodes all bytes at once, so a multibyte UTF-8 character split across two 4096-byte
            // chunks stays intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 是否已读过 assets 配置 */
    public static boolean isLoaded() {
        return loaded;
    }

    /** 屏幕是否亮着 */
    public static boolean isScreenOn() {
        PowerManager pm = (PowerManager) BaseApplication.getContext().getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as screen on.
        return pm == null || pm.isInteractive();
    }

    /** 是否处于锁屏 */
    public static boolean isBlocked() {
        KeyguardManager km = (KeyguardManager) BaseApplication.getContext().getSystemService(Context.KEYGUARD_SERVICE);
        // A missing KeyguardManager counts as not locked.
        return km != null && km.isKeyguardLocked();
    }

    /** 锁屏时取锁屏下的云控值 */
    public static boolean isActive() {
        // isActive and isEnabled both reduce to this keyguard state.
        return isBlocked();
    }

    public static boolean isEnabled() {
        return isActive();
    }

    /** 当前任务是否从最近任务列表重新打开 */
    public static boolean isRestartFromRecents() {
        ActivityManager am = (ActivityManager) BaseApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        // Only the first app task is checked.
        Intent base = tasks.get(0).getTaskInfo().baseIntent;
        // The system sets FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY on the base intent when the task is
        // relaunched from the recents list.
        return base != null && (base.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0;
    }

    /** 渠道放在 assets 里的 openid，没有时为空 */
    public static String readOpenId(Context context) {
        try (InputStream in = context.getAssets().open("openid")) {
            // Sized by available() and read in one call; a read returning -1 is clamped to 0,
            // giving an empty string.
            byte[] data = new byte[in.available()];
            int n = in.read(data);
            return new String(data, 0, Math.max(n, 0), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            // A missing openid asset gives an empty string, not null.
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
        // Example: min 3 and max 5 give nextInt(3), which is 0 to 2, so the result is 3 to 5
        // inclusive. If max is below min the bound is 0 or less and nextInt throws
        // IllegalArgumentException.
        return min + random.nextInt(max - min + 1);
    }
}
