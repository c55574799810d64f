/*
 * Counts whole days until a date string, and throttles how often something may be shown using two
 * timestamps kept in static fields. One timestamp restarts on every successful one-minute check,
 * and the other is set by callers. canShow passes only when both windows have elapsed. Both fields
 * live only in memory, so they start at zero in each new process.
 */
package com.special.assistant.device;

import com.special.assistant.StringResolver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    private static final String TAG = StringResolver.resolve("");
    private static long lastRequestTime = 0;
    private static long lastUpdateTime = 0;

    public static int daysUntil(String dateString) {
        AssistantLog.logInfo(TAG, StringResolver.resolve("") + dateString);
        int days = -1;
        SimpleDateFormat formatter = new SimpleDateFormat(StringResolver.resolve(""));
        try {
            Date targetDate = formatter.parse(dateString);
            Calendar targetCal = Calendar.getInstance();
            targetCal.setTime(targetDate);
            AssistantLog.logInfo(TAG, StringResolver.resolve("") + targetCal.get(Calendar.YEAR) + StringResolver.resolve("") + targetCal.get(Calendar.MONTH));
            Date today = new Date(System.currentTimeMillis());
            long diff = targetDate.getTime() - today.getTime();
            // The day difference is floored before the return adds one. A target 36 hours ahead
            // gives floor(1.5)=1 and returns 2. A target 12 hours in the past gives floor(-0.5)=-1
            // and returns 0.
            days = (int) Math.floor(diff / (1000d * 60 * 60 * 24));
        } catch (ParseException e) {
            AssistantLog.logInfo(TAG, StringResolver.resolve(""));
            return -1;
        }
        return days + 1;
    }

    public static boolean isMinuteElapsed() {
        boolean result = false;
        // A true result also restarts the one-minute window, so two calls a few seconds apart
        // return true and then false.
        if (System.currentTimeMillis() - lastRequestTime > 1 * 60 * 1000) {
            lastRequestTime = System.currentTimeMillis();
            result = true;
        }
        return result;
    }

    public static boolean isFifteenMinutesElapsed() {
        return System.currentTimeMillis() - lastUpdateTime > 15 * 60 * 1000;
    }

    public static void setLastUpdateTime(long lastUpdateTime) {
        DateUtil.lastUpdateTime = lastUpdateTime;
    }

    public static boolean canShow() {
        // The minute check runs first and uses up its window even when the fifteen-minute check
        // then fails and canShow returns false.
        return isMinuteElapsed() && isFifteenMinutesElapsed();
    }

    public static void setLastShowTime(long lastShowTime) {
        // Show time and update time are the same field, so recording a show also restarts the
        // fifteen-minute window.
        setLastUpdateTime(lastShowTime);
    }
}
