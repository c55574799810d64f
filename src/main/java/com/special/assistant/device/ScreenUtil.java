/*
 * Stateless helpers that read Android system services from the given context. They report
 * orientation, whether the screen is on, and display height, and also pick a random number from a
 * range.
 */
package com.special.assistant.device;

import android.content.Context;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowManager;

import com.special.assistant.StringResolver;

import java.util.Random;

public class ScreenUtil {
    private static final String TAG = StringResolver.resolve("");

    public static boolean isLandscape(Context context) {
        // A null context is reported as portrait.
        if (context == null) return false;
        int rotation = ((WindowManager) context.getSystemService(StringResolver.resolve(""))).getDefaultDisplay().getRotation();
        // Only rotations of 90 and 270 degrees count as landscape, whatever the device's natural
        // orientation.
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
    }

    /**
     * 屏幕是否打开
     */
    public static boolean isScreenOn(Context context) {
        // A null context or a missing PowerManager is reported as screen on.
        if (context == null) return true;
        PowerManager powerManager = (PowerManager) context.getSystemService(StringResolver.resolve(""));
        return powerManager != null ? powerManager.isScreenOn() : true;
    }

    /**
     * 随机范围值
     */
    public static int randomInRange(int min, int max) {
        Random random = new Random();
        // nextInt(max) needs max above zero. With min 3 and max 5, nextInt gives 0..4, the modulo
        // by 3 gives 0..2, and adding 3 gives 3..5.
        return random.nextInt(max) % (max - min + 1) + min;
    }

    public static int getScreenHeight(Context context) {
        if (context == null) {
            AssistantLog.logError(TAG, StringResolver.resolve(""));
            // Callers get 0 when there is no context.
            return 0;
        }
        WindowManager wm = (WindowManager) context.getSystemService(StringResolver.resolve(""));
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
}
