/*
 * Starts the lock-screen components. The first init call registers a screen on/off receiver with
 * ScreenStateHelper, starts it and initializes NetworkChecker. Every call then queues three
 * delayed background jobs. After 15 seconds, ShowPolicy may run against the currently tracked
 * activity, and a success records the show time through DateUtil. After 2 seconds, LauncherHelper
 * starts and weather is requested. startupFlag is a plain static value exposed through a getter
 * and a setter.
 */
package app.startup;

import android.app.Activity;
import android.content.Context;

import app.strings.StringDecoder;
import app.ad.dialog.ActivityTracker;
import app.ad.dialog.ShowPolicy;
import app.launch.LauncherHelper;
import app.provider.ServiceGateway;

import com.special.assistant.device.DateUtil;
import com.special.common.screen.ScreenStateHelper;
import com.special.concurrent.executor.BackgroundExecutor;
import com.special.locker.receiver.ScreenOnOffReceiver;
import com.special.utils.DebugLog;
import com.special.utils.NetworkChecker;

import java.lang.ref.WeakReference;

/**
 * 锁屏相关组件的启动初始化
 */
public class ScreenLockStartup {

    public static int retryCount = 3;
    /**
     * Set only after registration finishes, so repeated init calls skip straight to queuing the
     * delayed jobs.
     */
    private static boolean initialized = false;
    private static boolean startupFlag = false;

    public static void init(Context ctx) {
        if (!initialized) {
            ScreenOnOffReceiver screenReceiver = new ScreenOnOffReceiver();
            screenReceiver.register(ctx);
            ScreenStateHelper.addReceiver(screenReceiver);
            ScreenStateHelper.start();
            NetworkChecker.init(ctx);
            initialized = true;
        }

        // Queued on every init call, unlike the receiver setup above, so two init calls schedule
        // this check twice.
        BackgroundExecutor.postDelayed(new Runnable() {
            @Override
            public void run() {
                DebugLog.log(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
                WeakReference<Activity> actRef = ActivityTracker.getInstance().getCurrentRef();
                // Goes ahead only when the tracker holds a reference and DateUtil.canShow() allows
                // it. The activity behind the weak reference may already have been collected.
                if (actRef != null && DateUtil.canShow()) {
                    DebugLog.log(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
                    ShowPolicy.execute(actRef, new app.ad.dialog.core.ActionCallback() {
                        @Override
                        public void onSuccess() {
                            DebugLog.log(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
                            // Only success records a show time. onFailure just logs and leaves the
                            // stored time unchanged.
                            DateUtil.setLastShowTime(System.currentTimeMillis());
                        }

                        @Override
                        public void onFailure() {
                            DebugLog.log(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
                        }
                    }, 111);
                }
            }
        }, 15000L);

        BackgroundExecutor.postDelayed(new Runnable() {
            @Override
            public void run() {
                LauncherHelper.start();
            }
        }, 2 * 1000L);

        scheduleWeatherRefresh();
    }

    private static void scheduleWeatherRefresh() {
        BackgroundExecutor.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the background executor 2 seconds after init, at the same delay as the
                // LauncherHelper start.
                ServiceGateway.getInstance().requestWeather(null);
            }
        }, 2 * 1000L);
    }

    public static boolean getStartupFlag() {
        return startupFlag;
    }

    public static void setStartupFlag(boolean flag) {
        startupFlag = flag;
    }
}
