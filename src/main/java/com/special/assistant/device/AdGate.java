/*
 * Decides whether and at which level an ad may be shown. It uses hour-of-day windows and daily
 * limits from CloudConfig, plus counters and timestamps kept in AssistantPrefs. computeAdLevel
 * tries levels 1, 2, 4 and 3 in that order. Each needs the current hour inside its window and its
 * own counter under the shared daily limit; if none passes, it falls back to level 5 or 0.
 * canLoadAdNow and isAdAllowedNow gate by elapsed time, network and screen state, and requestAd
 * preloads an ad and reports its outcome. Every member is static and the class holds no instance
 * state.
 */
package com.special.assistant.device;

import android.text.TextUtils;

import com.cmcm.ad.AdTypes;
import com.cmcm.ad.AdManager;
import com.cmcm.ad.interfaces.AdPreloadListener;
import com.cmcm.ad.interfaces.AdError;
import com.special.assistant.StringResolver;
import com.special.assistant.config.AssistantPrefs;
import com.special.assistant.config.CloudConfig;
import com.special.assistant.device.network.NetworkInfoUtil;
import com.special.assistant.report.SampledReport;
import com.special.base.application.BaseApplication;
import com.special.common.stats.ReportStats;
import com.special.app.AppState;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 广告控制类
 */
public class AdGate {
    private static final String TAG = StringResolver.resolve("");

    /**
     * Returns the first level whose window and counter allow it, so the order of checks matters.
     * Example with no hours set in CloudConfig, daily limit 3 and hour 12: levels 1 (4–10), 2
     * (17–24) and 4 (0–4) fail on time, and level 3 (11–15) wins if its counter is below 3. Level
     * 0 means no level applies.
     */
    public static int computeAdLevel() {
        int level = 1;
        int dailyLimit = CloudConfig.getDailyLimitPerLevel();
        String level5Hours = CloudConfig.getLevel5Hours();
        if (isTier1Available(dailyLimit)) {
            level = 1;
        } else if (isTier2Available(dailyLimit)) {
            level = 2;
        } else if (isTier4Available(dailyLimit)) {
            level = 4;
        } else if (isTier3Available(dailyLimit)) {
            level = 3;
        } else if (StringResolver.resolve("").equals(level5Hours) && isUnderDailyCap(CloudConfig.getLevel5DailyLimit())) {
            level = 5;
        } else {
            level = 0;
        }

        // Second chance for level 5: a result of 0 becomes 5 when the hour is inside the level-5
        // window and the cancel counter is under the level-5 limit. The default level-5 window of
        // 0–24 covers the whole day.
        if (level == 0 && isLevelAllowed(CloudConfig.getLevel5DailyLimit())) {
            level = 5;
        }
        AssistantLog.debug(TAG, StringResolver.resolve("") + dailyLimit + StringResolver.resolve("") + level);
        return level;
    }

    public static boolean isLevelAllowed(int dailyLimit) {
        if (isInTimeWindow(5)) {
            return isUnderDailyCap(dailyLimit);
        }
        return false;
    }

    /**
     * The comparison is strict, so a counter equal to the limit is already over, and a limit of 0
     * never passes while the counter is 0 or more.
     */
    public static boolean isUnderDailyCap(int dailyLimit) {
        return AssistantPrefs.getInstance().getCancelCount() < dailyLimit;
    }

    /**
     * Levels 1, 2, 4 and 3 share one daily limit, but each compares a different AssistantPrefs
     * counter against it. One level reaching its cap therefore leaves the others available.
     */
    private static boolean isTier1Available(int dailyLimit) {
        if (!isInTimeWindow(1) || AssistantPrefs.getInstance().getLaunchCount() >= dailyLimit) {
            return false;
        }
        return true;
    }

    private static boolean isTier2Available(int dailyLimit) {
        if (!isInTimeWindow(2) || AssistantPrefs.getInstance().getPromptCount() >= dailyLimit) {
            return false;
        }
        return true;
    }

    private static boolean isTier4Available(int dailyLimit) {
        if (!isInTimeWindow(4) || AssistantPrefs.getInstance().getDismissCount() >= dailyLimit) {
            return false;
        }
        return true;
    }

    private static boolean isTier3Available(int dailyLimit) {
        if (!isInTimeWindow(3) || AssistantPrefs.getInstance().getSkipCount() >= dailyLimit) {
            return false;
        }
        return true;
    }

    /**
     * Both bounds are inclusive: with window {4, 10}, hour 10 passes and hour 11 fails. A level
     * with no window (anything other than 1–5) is never inside one.
     */
    private static boolean isInTimeWindow(int level) {
        int[] allowedHours = getTimeWindow(level);
        if (allowedHours == null) {
            return false;
        }
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        AssistantLog.debug(TAG, StringResolver.resolve("") + hour + StringResolver.resolve("") + allowedHours[0] + StringResolver.resolve("") + allowedHours[1]);
        if (hour < allowedHours[0] || hour > allowedHours[1]) {
            return false;
        }
        return true;
    }

    /**
     * Reads the level's hours string from CloudConfig. It falls back to the built-in default when
     * the string is empty, when it does not split into exactly two parts, or when either part is
     * not an integer.
     */
    private static int[] getTimeWindow(int level) {
        String allowedTimeStr = null;
        if (level == 1) {
            allowedTimeStr = CloudConfig.getLevel1Hours();
        } else if (level == 2) {
            allowedTimeStr = CloudConfig.getLevel2Hours();
        } else if (level == 4) {
            allowedTimeStr = CloudConfig.getLevel4Hours();
        } else if (level == 3) {
            allowedTimeStr = CloudConfig.getLevel3Hours();
        } else if (level == 5) {
            allowedTimeStr = CloudConfig.getLevel5Hours();
        }
        if (TextUtils.isEmpty(allowedTimeStr)) {
            return getDefaultTimeWindow(level);
        }
        String[] parts = allowedTimeStr.split(StringResolver.resolve(""));
        if (parts.length != 2) {
            AssistantLog.info(TAG, StringResolver.resolve(""));
            return getDefaultTimeWindow(level);
        }
        try {
            int start = Integer.parseInt(parts[0]);
            int end = Integer.parseInt(parts[1]);
            AssistantLog.debug(TAG, StringResolver.resolve("") + start + StringResolver.resolve("") + end);
            // Reversed bounds are swapped, so parts 22 and 6 give {6, 22}, the hours between them;
            // a window therefore never wraps past midnight.
            return start <= end ? new int[]{start, end} : new int[]{end, start};
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return getDefaultTimeWindow(level);
        }
    }

    /**
     * Built-in windows, used when CloudConfig gives none usable. The level-5 span of 0–24 covers
     * every value HOUR_OF_DAY can take (0–23), and an unknown level gets null.
     */
    private static int[] getDefaultTimeWindow(int level) {
        AssistantLog.debug(TAG, StringResolver.resolve("") + level);
        if (level == 1) {
            return new int[]{4, 10};
        }
        if (level == 2) {
            return new int[]{17, 24};
        }
        if (level == 4) {
            return new int[]{0, 4};
        }
        if (level == 3) {
            return new int[]{11, 15};
        }
        if (level == 5) {
            return new int[]{0, 24};
        }
        return null;
    }

    /**
     * Returns true when lastTime is 0, or when the two times format to different strings under the
     * same resolved pattern. The result therefore depends only on that pattern and the default
     * time zone used by SimpleDateFormat.
     */
    public static boolean isDifferentDay(long currentTime, long lastTime) {
        if (lastTime == 0) {
            return true;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringResolver.resolve(""));
        return !simpleDateFormat.format(new Date(currentTime)).equals(simpleDateFormat.format(new Date(lastTime)));
    }

    /**
     * On the false path, a sampled report with code 14 is sent on every call that finds the app
     * uninitialized.
     */
    public static boolean isSdkReady() {
        if (!AppState.isAppInitialized()) {
            SampledReport.reportSampled(14);
            return false;
        }
        return true;
    }

    /**
     * Chooses one of two placement ids by whether CloudConfig's max ad count is exactly 1, reports
     * the request, then preloads. The three reports differ in their fourth argument: 1 at request,
     * 2 when ready, 3 on failure.
     */
    public static void requestAd() {
        final String placementId;
        if (CloudConfig.getMaxAdCount() == 1) {
            placementId = AdTypes.PosIds.O00000oo;
        } else {
            placementId = AdTypes.PosIds.O000OO;
        }
        ReportStats.report(placementId, (byte) 13, (byte) 3, (byte) 1, (byte) 2, 0, 0, "");
        // Captured before preload so the listener callbacks, which run later, can measure load
        // time from it.
        final long currentTimeMillis = System.currentTimeMillis();
        AdManager.getInstance().preload(placementId, new AdPreloadListener() {

            @Override
            public void onAdReady() {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                long duration = 0;
                // Duration stays 0 if the start time is 0 or the clock moved backwards. For
                // example, a start of 1,000 and ready at 1,450 reports 450 ms.
                if (currentTimeMillis != 0 && elapsed >= 0) {
                    duration = elapsed;
                }
                ReportStats.report(placementId, (byte) 13, (byte) 3, (byte) 2, (byte) 2, (int) duration, 0, "");
            }

            @Override
            public void onAdFailed(AdError error) {
                // A null error sends no failure report at all.
                if (error != null) {
                    ReportStats.report(placementId, (byte) 13, (byte) 3, (byte) 3, (byte) 2, 0, error.getErrorCode(), "");
                }
            }
        });
    }

    /**
     * Checks run in order and the first failing one decides: auto refresh off, shown within the
     * last 10 s, too soon after the last dismiss, too soon on the same Wi-Fi network, landscape
     * orientation, screen off. Only a portrait, screen-on device that passes every time check gets
     * true.
     */
    public static boolean canLoadAdNow() {
        if (!CloudConfig.isAutoRefreshEnabled()) {
            AssistantLog.verbose(TAG, StringResolver.resolve(""));
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (isRecentlyShown()) {
            return false;
        }
        // Converts minutes to ms: an interval of 30 gives 30 × 60000 = 1,800,000 ms, so a dismiss
        // 20 minutes ago still blocks.
        if (currentTimeMillis - AssistantPrefs.getInstance().getLastDismissTime() < CloudConfig.getRefreshIntervalMinutes() * 60000) {
            AssistantLog.verbose(TAG, StringResolver.resolve(""));
            return false;
        }
        String wifiName = NetworkInfoUtil.getWifiName(BaseApplication.getContext());
        // The per-network throttle applies only when a Wi-Fi name is available. The timestamp
        // stored under that name is compared with the hours interval × 3,600,000; for example, 2
        // hours is 7,200,000 ms.
        if (!TextUtils.isEmpty(wifiName)) {
            HashMap<String, Long> timestampMap = AssistantPrefs.getInstance().getTimestampMap();
            if (timestampMap != null) {
                Long lastShown = timestampMap.get(wifiName);
                if (lastShown != null && currentTimeMillis - lastShown < CloudConfig.getSameWifiIntervalHours() * 3600000) {
                    AssistantLog.verbose(TAG, StringResolver.resolve(""));
                    return false;
                }
            }
        }
        if (ScreenUtil.isLandscape(BaseApplication.getContext())) {
            AssistantLog.verbose(TAG, StringResolver.resolve(""));
            return false;
        } else if (ScreenUtil.isScreenOn(BaseApplication.getContext())) {
            return true;
        } else {
            AssistantLog.verbose(TAG, StringResolver.resolve(""));
            return false;
        }
    }

    /**
     * On a new day the AssistantPrefs counters are reset before deciding, even when the result
     * then comes out false. lastReminderTime is read before the reset, so a stored 0 makes the
     * elapsed time equal to the current epoch millis and the interval check passes.
     */
    public static boolean isAdAllowedNow(int dailyLimit) {
        boolean allowed = false;
        long currentTimeMillis = System.currentTimeMillis();
        long lastReminderTime = AssistantPrefs.getInstance().getLastReminderTime();
        if (isDifferentDay(currentTimeMillis, lastReminderTime)) {
            AssistantPrefs.getInstance().resetCounters();
        }
        // Two cases block, each sending its own sampled report: still inside the reminder interval
        // (103), or a daily limit of 0 (101).
        if (currentTimeMillis - lastReminderTime < CloudConfig.getReminderIntervalMinutes() * 60000) {
            AssistantLog.info(TAG, StringResolver.resolve(""));
            SampledReport.reportSampled(103);
        } else if (dailyLimit == 0) {
            AssistantLog.info(TAG, StringResolver.resolve(""));
            SampledReport.reportSampled(101);
        } else {
            allowed = true;
        }
        return allowed;
    }

    /**
     * True when the last sync time in AssistantPrefs is under 10,000 ms ago. A sync time in the
     * future also counts, since the difference is then negative.
     */
    public static boolean isRecentlyShown() {
        long lastSyncTime = AssistantPrefs.getInstance().getLastSyncTime();
        if (System.currentTimeMillis() - lastSyncTime < 10000) {
            return true;
        }
        return false;
    }
}
