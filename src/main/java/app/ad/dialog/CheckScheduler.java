package app.ad.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.special.utils.DebugLog;

/**
 * 站外场景检查：系统事件触发后按触发原因检查是否展示场景
 */
public class CheckScheduler {

    public static void init(Context context) {
    }

    public static void scheduleCheck(final Context context, final int reason) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                performCheck(context, reason);
            }
        });
    }

    public static void checkAndRequest(Context context, int reason) {
        performCheck(context, reason);
    }

    public static void performCheck(Context context, int reason) {
        DebugLog.log("CheckScheduler", "check " + reason);
    }
}
