/*
 * Tracks screen on/off, lock and related system broadcasts, plus vendor ones on some devices, and
 * turns changes into boost tasks or delayed ad-start requests. register must run first: it seeds
 * screenOn and registers this receiver with priority 1000. onReceiveIntent is entered both by
 * broadcasts and by the ScreenStateHelper callbacks notifyScreen and notifyUnlock. Some actions
 * hand the intent to a background handler through postStateChange. There applyScreenState compares
 * three int extras with the last active set it saw, and posts lock changes back to the main thread
 * through updateLocked.
 */
package com.special.locker.receiver;

import app.strings.StringDecoder;
import app.launch.AdRequestScheduler;
import app.launch.LauncherHelper;
import app.settings.CloudSettings;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.special.base.application.BaseApplication;
import com.special.base.receiver.CMBaseReceiver;
import com.special.common.asset.AssetReader;
import com.special.common.config.AppSettings;
import com.special.common.flags.DeviceFlags;
import com.special.common.screen.ScreenStateHelper;
import com.special.concurrent.executor.BackgroundExecutor;
import com.special.utils.DebugLog;

import java.util.HashMap;
import java.util.Map;

public class ScreenOnOffReceiver extends CMBaseReceiver implements ScreenStateHelper.ScreenStateListener {

    /**
     * The vendor actions are added to the filter only on matching devices, and notifyScreen and
     * notifyUnlock reuse them so that callback events take the same path as broadcasts.
     */
    public static final String ACTION_VENDOR_SCREEN_ON = StringDecoder.decrypt("");
    private static final String ACTION_VENDOR_UNLOCK = StringDecoder.decrypt("");
    private static final String EXTRA_NAME = StringDecoder.decrypt("");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Seeded in register and changed only on an on/off transition, so a second on or off event
     * that gets past the one-second filter still does nothing.
     */
    private boolean screenOn;
    /**
     * Cleared directly by one action in onReceiveIntent and set or cleared by updateLocked, which
     * also persists it to AppSettings.
     */
    private boolean locked = false;

    /**
     * -100 means no active state has been recorded yet. While lastPhase holds it, applyScreenState
     * never posts a lock change.
     */
    private int lastPhase = -100;
    private int lastLevel = -100;
    private int lastFlag = -100;

    /**
     * Maps each action name to the time in ms it was last accepted. The map gains one entry per
     * distinct action.
     */
    private final Map<String, Long> lastEventTimes = new HashMap<>(5);

    public static final String ACTION_VENDOR_SCREEN_OFF = StringDecoder.decrypt("");
    public static final String ACTION_SCREEN_STATE = StringDecoder.decrypt("");

    /**
     * A null context returns without registering anything. Six actions are always added, and the
     * three vendor actions are added only when the condition below holds.
     */
    public void register(Context context) {
        if (context == null) {
            return;
        }

        screenOn = AssetReader.isScreenOn();

        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decrypt(""));
        filter.addAction(StringDecoder.decrypt(""));
        filter.addAction(StringDecoder.decrypt(""));
        filter.addAction(StringDecoder.decrypt(""));
        filter.addAction(StringDecoder.decrypt(""));
        filter.addAction(StringDecoder.decrypt(""));

        // Vendor actions are added only when ScreenStateHelper does not suppress screen events and
        // at least one of the brand, device or flag checks passes.
        if (!ScreenStateHelper.isScreenEventsSuppressed()
                && (LauncherHelper.isSpecialBrand() || LauncherHelper.isSpecialBrandDevice() || DeviceFlags.isEnabled())) {
            filter.addAction(ACTION_VENDOR_SCREEN_ON);
            filter.addAction(ACTION_VENDOR_SCREEN_OFF);
            filter.addAction(ACTION_VENDOR_UNLOCK);
        }

        // Priority 1000 places this receiver ahead of lower-priority receivers for ordered
        // broadcasts.
        filter.setPriority(1000);
        context.registerReceiver(this, filter);
    }

    @Override
    public void onReceiveIntent(Context context, Intent intent) {
        String action = intent.getAction();
        // A null or empty action is dropped before logging or any timestamp is stored.
        if (TextUtils.isEmpty(action)) {
            return;
        }

        DebugLog.log(StringDecoder.decrypt(""), StringDecoder.decrypt("") + action);

        // Vendor actions are renamed first, so the duplicate check and every branch below see only
        // the renamed action.
        if (TextUtils.equals(ACTION_VENDOR_SCREEN_ON, action)) {
            action = StringDecoder.decrypt("");
        } else if (TextUtils.equals(ACTION_VENDOR_SCREEN_OFF, action)) {
            action = StringDecoder.decrypt("");
        } else if (TextUtils.equals(ACTION_VENDOR_UNLOCK, action)) {
            action = StringDecoder.decrypt("");
        }

        // Ignore repeats of the same action within one second.
        Long lastTime = lastEventTimes.get(action);
        // The timestamp is updated only when an event is accepted. Same action at 0, 600 and 1200
        // ms: 0 is accepted, 600 is dropped (600 < 1000), and 1200 is accepted (1200 − 0 ≥ 1000).
        if (lastTime != null && System.currentTimeMillis() - lastTime < 1000L) {
            return;
        }
        lastEventTimes.put(action, System.currentTimeMillis());

        boolean isOn = TextUtils.equals(StringDecoder.decrypt(""), action);
        boolean newState = false;

        // Only two actions reach the transition check below: one sets newState to true and the
        // other leaves it false. Every other action is handled inside this branch and returns
        // without touching screenOn.
        if (isOn) {
            newState = true;
        } else if (!TextUtils.equals(StringDecoder.decrypt(""), action)) {
            // This action starts boost task 300 on the main thread and ends here.
            if (TextUtils.equals(StringDecoder.decrypt(""), action)) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LauncherHelper.startBoostTask(300);
                    }
                });
                return;
            } else if (StringDecoder.decrypt("").equals(action)) {
                // locked is cleared at once, before the background handler reads the intent's
                // extras.
                locked = false;
                postStateChange(intent);
                return;
            } else if (StringDecoder.decrypt("").equals(action)) {
                DebugLog.log(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
                postStateChange(intent);
                return;
            } else if (StringDecoder.decrypt("").equals(action)) {
                // The delayed start of type 1 is scheduled only when the extra matches
                // ACTION_SCREEN_STATE (case ignored) and AssetReader does not report blocked.
                String featureId = intent.getStringExtra(EXTRA_NAME);
                if (!AssetReader.isBlocked() && ACTION_SCREEN_STATE.equalsIgnoreCase(featureId)) {
                    AdRequestScheduler.scheduleDelayedStart((byte) 1);
                }
            }
            return;
        }

        // Only real transitions continue: if screenOn is already true and another on event
        // arrives, nothing happens.
        if (newState == screenOn) {
            return;
        }
        screenOn = newState;

        // One transition action posts boost task 101 at once. The other posts task 100 after
        // CloudSettings.getMaxDelay() ms.
        if (StringDecoder.decrypt("").equals(action)) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    LauncherHelper.startBoostTask(101);
                }
            });
        } else if (StringDecoder.decrypt("").equals(action)) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LauncherHelper.startBoostTask(100);
                }
            }, CloudSettings.getMaxDelay());
        }
    }

    /**
     * Runs applyScreenState on BackgroundExecutor's handler, so the last* fields are read and
     * written on that thread.
     */
    private void postStateChange(final Intent intent) {
        BackgroundExecutor.getHandler().post(new Runnable() {
            @Override
            public void run() {
                applyScreenState(intent);
            }
        });
    }

    /**
     * The extras default to 0 for level, 0 for phase and 1 for flag. isActiveState is evaluated
     * twice, once for the log and once for the result.
     */
    private void applyScreenState(Intent intent) {
        int level;
        int phase;
        int flag;
        boolean active;
        try {
            level = intent.getIntExtra(StringDecoder.decrypt(""), 0);
            phase = intent.getIntExtra(StringDecoder.decrypt(""), 0);
            flag = intent.getIntExtra(StringDecoder.decrypt(""), 1);
            DebugLog.log(StringDecoder.decrypt(""), StringDecoder.decrypt("") + phase + StringDecoder.decrypt("") + flag);
            DebugLog.log(StringDecoder.decrypt(""), StringDecoder.decrypt("") + isActiveState(phase, flag));
            active = isActiveState(phase, flag);
        } catch (RuntimeException e) {
            DebugLog.logError(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
            if (e.getMessage() != null && e.getMessage().contains(StringDecoder.decrypt(""))) {
                return;
            }
            throw e;
        }

        // Inactive states return before the last* fields are updated, so the next active state is
        // compared with the previous active one.
        if (!active) {
            return;
        }
        // An identical phase, level and flag triple is ignored.
        if (lastPhase == phase && lastLevel == level && lastFlag == flag) {
            return;
        }
        // A falling level at or below 40 schedules type 3: lastLevel 55 → level 40 schedules; 40 →
        // 40 does not; 30 → 20 schedules. On the first state, lastLevel is -100, so any level
        // above -100 does not trigger it.
        if (lastLevel > level && level <= 40) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AdRequestScheduler.scheduleDelayedStart((byte) 3);
                }
            });
        }
        final boolean finalState = phase != 0;
        // The first active state only records its values. After that, a phase change posts a lock
        // update: lastPhase 0 → phase 2 gives updateLocked(true).
        if (lastPhase != -100 && lastPhase != phase) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateLocked(finalState);
                }
            });
        }
        lastPhase = phase;
        lastLevel = level;
        lastFlag = flag;
    }

    /**
     * Runs on the main thread. Locking starts task 102 only when not already locked. Unlocking
     * always clears the flag and starts task 107. AppSettings is updated in both cases.
     */
    private void updateLocked(boolean isLocked) {
        if (isLocked) {
            if (!locked) {
                DebugLog.log(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
                locked = true;
                LauncherHelper.startBoostTask(102);
            }
        } else {
            DebugLog.log(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
            locked = false;
            LauncherHelper.startBoostTask(107);
        }
        AppSettings.getInstance().setLocked(locked);
    }

    @Override
    public void notifyScreen(boolean isOn) {
        // Wraps the callback in a vendor intent so the renaming, the duplicate check and the
        // transition logic in onReceiveIntent all apply.
        Intent intent = isOn ? new Intent(ACTION_VENDOR_SCREEN_ON) : new Intent(ACTION_VENDOR_SCREEN_OFF);
        onReceiveIntent(BaseApplication.getContext(), intent);
    }

    @Override
    public void notifyUnlock() {
        Intent intent = new Intent(ACTION_VENDOR_UNLOCK);
        onReceiveIntent(BaseApplication.getContext(), intent);
    }

    /**
     * Phase 0 is active unless the flag is 2 or 5. Phases 1, 2 and 4 are active unless the flag is
     * 3 or 4. Any other phase is never active. Examples: (0,1) is true, (2,3) is false, (3,1) is
     * false.
     */
    private boolean isActiveState(int phase, int flag) {
        if (phase == 0) {
            return flag != 2 && flag != 5;
        } else {
            return (phase == 1 || phase == 2 || phase == 4) && flag != 3 && flag != 4;
        }
    }
}
