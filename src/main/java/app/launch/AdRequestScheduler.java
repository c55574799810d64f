/*
 * Posts a call on the main looper one second later that passes the byte reason, widened to int, to
 * LauncherHelper.startBoostTask.
 */
package app.launch;

import android.os.Handler;
import android.os.Looper;

/**
 * 延迟拉起站外场景（1 按键事件，3 低电量）
 */
public class AdRequestScheduler {
    private static final long DELAY_MS = 1000L;

    public static void scheduleDelayedStart(final byte reason) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                LauncherHelper.startBoostTask(reason);
            }
        }, DELAY_MS);
    }
}
