/*
 * Persists small counters through the AssistantPrefs singleton: a rotating index, one timestamp
 * per index, a last-time stamp and a daily counter. The index cycles through the positions of
 * INTERVALS. The counter is zeroed the first time it is touched on a day other than its stored
 * check time, and each increment then refreshes that check time.
 */
package com.special.assistant.device;

import com.special.assistant.StringResolver;
import com.special.assistant.config.AssistantPrefs;
import com.special.utils.TimeUtils;

public class PreferenceCounter {
    private static final String TAG = StringResolver.resolve("");
    private static final String KEY_INDEX = StringResolver.resolve("");
    private static final String KEY_TIME_PREFIX = StringResolver.resolve("");
    private static final String KEY_LAST_TIME = StringResolver.resolve("");
    private static final String KEY_COUNT = StringResolver.resolve("");
    private static final String KEY_CHECK_TIME = StringResolver.resolve("");

    /**
     * Only the length of this array is read here, which fixes the index range at 0 to 4.
     */
    private static final int[] INTERVALS = {1, 2, 3, 4, 5};

    public static void saveTime(int index, long time) {
        // The index number is appended to the prefix to form a separate key, so index 2 is stored
        // under prefix + "2".
        AssistantPrefs.getInstance().putLong(KEY_TIME_PREFIX + index, time);
    }

    public static int getIndex() {
        return AssistantPrefs.getInstance().getInt(KEY_INDEX, 0);
    }

    public static void advanceIndex() {
        int index = getIndex();
        // From 4 the index wraps to 0. A stored value above 4 also resets to 0 on the next
        // advance.
        if (index >= INTERVALS.length - 1) {
            index = 0;
        } else {
            index++;
        }
        AssistantPrefs.getInstance().putInt(KEY_INDEX, index);
    }

    public static void recordLastTime() {
        AssistantPrefs.getInstance().putLong(KEY_LAST_TIME, System.currentTimeMillis());
    }

    public static void incrementCount() {
        // Resetting before reading means the first increment on a new day stores 1 rather than the
        // previous day's total plus one.
        int count = getCountOrReset();
        AssistantPrefs.getInstance().putInt(KEY_COUNT, count + 1);

        recordCheckTime();
    }

    private static int getCountOrReset() {
        // The day is judged by the time of the last increment, not by a separate date key.
        boolean isToday = TimeUtils.isToday(getCheckTime());
        int count = AssistantPrefs.getInstance().getInt(KEY_COUNT, 0);
        if (!isToday) {
            count = 0;
            AssistantPrefs.getInstance().putInt(KEY_COUNT, count);
        }
        return count;
    }

    private static void recordCheckTime() {
        AssistantPrefs.getInstance().putLong(KEY_CHECK_TIME, System.currentTimeMillis());
    }

    private static long getCheckTime() {
        return AssistantPrefs.getInstance().getLong(KEY_CHECK_TIME, 0l);
    }
}
