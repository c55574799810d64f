/*
 * Takes a handful of system broadcasts, plus the StateMonitor callbacks, and funnels them all
 * through onReceiveAction, which ignores a repeat of the same action within one second and then
 * calls CheckScheduler with a code chosen by the action. register builds the filter at top
 * priority and adds checkAction only when StateMonitor is unsupported. Without that support the
 * periodic check arrives as a broadcast instead of through onRefresh. The network branch keeps the
 * last seen connection kind in the static networkState, so a check is requested when the link
 * turns into Wi-Fi from a known non-Wi-Fi state while the app is in the foreground.
 */
package com.special.assistant.receiver;

import app.ad.dialog.CheckScheduler;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;

import com.special.app.AppState;
import com.special.assistant.StringResolver;
import com.special.assistant.config.AssistantPrefs;
import com.special.assistant.device.AssistantLog;
import com.special.base.application.BaseApplication;
import com.special.base.receiver.CMBaseReceiver;
import com.special.common.monitor.StateMonitor;
import com.special.common.stats.ActionStats;
import com.special.common.asset.AssetReader;
import com.special.utils.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 广播接收器，监听网络变化等事件并做出对应操作
 */
public class AssistantReceiver extends CMBaseReceiver
        implements StateMonitor.Callback {

    private static final String checkAction = StringResolver.resolve("");
    public static final String notifyOnAction = StringResolver.resolve("");
    public static final String notifyOffAction = StringResolver.resolve("");
    private static final String packageExtraKey = StringResolver.resolve("");
    public static final String targetPackage = StringResolver.resolve("");

    /**
     * Maps an action, after checkAction has been renamed, to the wall-clock millis of its last
     * accepted arrival. It is per instance, so two receiver objects throttle separately.
     */
    private final Map<String, Long> lastActionTimes = new HashMap<>(5);

    /**
     * -1 means nothing has been recorded yet. A Wi-Fi connect stores TYPE_WIFI, and any state
     * other than Wi-Fi connected or disconnected stores 0, which is also the value of
     * ConnectivityManager.TYPE_MOBILE.
     */
    private static int networkState = -1; 

    public AssistantReceiver() {}

    /**
     * 注册自身接收器
     */
    public void register(Context context) {
        AssistantLog.logDebug(StringResolver.resolve(""));
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringResolver.resolve(""));
        // When StateMonitor works, refreshes come through onRefresh, so the checkAction broadcast
        // is only listened for as a fallback.
        if (!StateMonitor.isSupported()) {
            filter.addAction(checkAction);
        }
        filter.addAction(StringResolver.resolve(""));
        filter.addAction(StringResolver.resolve(""));
        filter.addAction(StringResolver.resolve(""));
        // Highest priority puts this receiver first when the broadcasts are delivered in order.
        filter.setPriority(Integer.MAX_VALUE);
        context.registerReceiver(this, filter);

        
        AssistantPrefs.getInstance().setLastSyncTime();
    }

    

    @Override
    public void onReceiveAction(Context context, Intent intent) {
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        ActionStats.report(action);

        // checkAction is renamed before the duplicate check, so it is throttled and dispatched
        // under the resolved name rather than as itself.
        if (TextUtils.equals(checkAction, action)) {
            action = StringResolver.resolve("");
        }

        // 同一广播1秒内重复到达时忽略
        final Long lastTime = lastActionTimes.get(action);
        if (lastTime != null) {
            // Dropped arrivals do not refresh the timestamp. For example, with arrivals at 0, 800
            // and 1100 ms, the one at 800 is ignored and the one at 1100 is accepted, because 1100
            // - 0 ≥ 1000.
            if (System.currentTimeMillis() - lastTime < 1000) { 
                return;
            }
        }
        lastActionTimes.put(action, System.currentTimeMillis());

        if (TextUtils.equals(action, StringResolver.resolve(""))) { 
            AssistantLog.logDebug(StringResolver.resolve(""));
            // The check is scheduled with code 1 before CheckScheduler.init runs, and the other
            // wake branch below uses the same order with code 7.
            CheckScheduler.scheduleCheck(context, 1);
            CheckScheduler.init(context);

        } else if (TextUtils.equals(action, StringResolver.resolve(""))) { 
            AssistantLog.logInfo(StringResolver.resolve(""));
            final NetworkInfo networkInfo = intent.getParcelableExtra(StringResolver.resolve(""));
            if (networkInfo == null) {
                AssistantLog.logInfo(StringResolver.resolve(""));
                return;
            }

            AssistantLog.logInfo(StringResolver.resolve("") + networkInfo.getState());
            AssistantLog.logInfo(StringResolver.resolve("") + networkInfo.isAvailable());
            AssistantLog.logInfo(StringResolver.resolve("") + networkInfo.getType());
            if (NetworkInfo.State.CONNECTED == networkInfo.getState()
                    && networkInfo.isAvailable() && ConnectivityManager.TYPE_WIFI == networkInfo.getType()) { 
                // The request fires only on a real switch. With networkState at 0, a Wi-Fi connect
                // requests a check. The first Wi-Fi connect after start (-1) and a repeated Wi-Fi
                // connect only record the state.
                if (-1 != networkState && ConnectivityManager.TYPE_WIFI != networkState) {
                    if (AppState.isForeground()) {
                        CheckScheduler.checkAndRequest(context, 4);
                    }
                }
                networkState = ConnectivityManager.TYPE_WIFI;

            } else if (NetworkInfo.State.DISCONNECTED == networkInfo.getState()) {
                // new Handler() binds to the calling thread's Looper. A disconnect leaves
                // networkState untouched, and after 2 s the device is re-checked for any usable
                // network.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // networkInfo is the snapshot captured at disconnect time, so this logs
                        // the old state, not the current one.
                        AssistantLog.logInfo(StringResolver.resolve("") + networkInfo.getState());
                        if (NetworkUtil.isNetworkAvailable(context)) {
                            if (AppState.isForeground()) { 
                                AssistantLog.logInfo(StringResolver.resolve(""));
                                CheckScheduler.checkAndRequest(context, 4);
                            }
                        }
                    }
                }, 2000);

            } else {
                networkState = 0; 
            }
        } else if (TextUtils.equals(action, StringResolver.resolve(""))) { 
            final String packageName = intent.getStringExtra(packageExtraKey);
            AssistantLog.logInfo(StringResolver.resolve("") + packageName);
            // A null packageName makes equalsIgnoreCase false, so no check runs. The comparison
            // ignores case, and the check is skipped once AssetReader reports loaded.
            if (!AssetReader.isLoaded() && targetPackage.equalsIgnoreCase(packageName)) {
                CheckScheduler.performCheck(context, 2);
            }
        } else if (TextUtils.equals(action, StringResolver.resolve(""))) { 
            
            AssistantLog.logDebug(StringResolver.resolve(""));
            CheckScheduler.scheduleCheck(context, 7);
            CheckScheduler.init(context);
        } 
    }

    @Override
    public void onToggle(boolean shouldShow) {
        Intent intent = null;
        if (shouldShow) {
            intent = new Intent(notifyOnAction);
        } else {
            intent = new Intent(notifyOffAction);
        }
        onReceiveAction(BaseApplication.getContext(), intent);
    }

    @Override
    public void onRefresh() {
        // A refresh reuses the checkAction path, which renames the action in onReceiveAction.
        Intent intent = new Intent(checkAction);
        onReceiveAction(BaseApplication.getContext(), intent);
    }
}
