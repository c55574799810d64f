/*
 * Supports opening pages from the background. isReady checks the overlay permission needed from
 * Android 10 on. The stash and cache methods keep the latest Intent or PendingIntent in static
 * fields. registerPendingIntent schedules a PendingIntent through AlarmManager to fire about one
 * second later.
 */
package com.special.common.workScence;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;

import com.special.base.application.BaseApplication;

/**
 * 从后台打开页面：是否可以打开，以及打开失败时用闹钟再发一次
 */
public class PendingLaunchHelper {

    private static final long RETRY_MILLIS = 1000L;
    private static Intent lastIntent;
    private static PendingIntent lastPendingIntent;

    /** Android 10 起后台打开页面需要悬浮窗权限 */
    public static boolean isReady() {
        // Below API 29 this is always true; from API 29 on it depends on the draw-over-other-apps
        // permission.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || Settings.canDrawOverlays(BaseApplication.getContext());
    }

    public static void stashIntent(Intent intent) {
        lastIntent = intent;
    }

    public static void cacheIntent(Context context, Intent intent) {
        // Same as stashIntent; each call overwrites the previous intent.
        lastIntent = intent;
    }

    public static void stashPendingIntent(Context context, PendingIntent pendingIntent) {
        lastPendingIntent = pendingIntent;
    }

    public static void registerPendingIntent(Context context, PendingIntent pendingIntent) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME does not wake a sleeping device, so delivery waits for the next wake.
        // On newer APIs set is inexact and may fire later than one second.
        am.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + RETRY_MILLIS, pendingIntent);
    }
}
