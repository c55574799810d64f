/*
 * Keeps the assistant's counters, timestamps, a boolean flag and a string-keyed timestamp map, all
 * read and written through the get/put helpers inherited from BasePrefs under keys resolved once
 * when the class loads. getInstance hands out a LazySingleton-held instance, so callers share one
 * store. The prompt, dismiss, skip, cancel and launch counters go up one at a time and are cleared
 * together by resetCounters, while the show count is set directly. Readers pass 0, 0L, false or an
 * empty string as defaults, so a key never written reads as that default.
 */
package com.special.assistant.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.special.assistant.StringResolver;
import com.special.common.config.BasePrefs;
import com.special.utils.LazySingleton;

import java.lang.reflect.Type;
import java.util.HashMap;

public class AssistantPrefs extends BasePrefs {

    /**
     * Preference keys, each computed by StringResolver during class initialization and used as the
     * name of one stored value in the BasePrefs calls below.
     */
    private static final String lastSyncTime = StringResolver.resolve("");
    private static final String configVersionTime = StringResolver.resolve("");
    private static final String lastConfigTime = StringResolver.resolve("");
    private static final String launchCount = StringResolver.resolve("");
    private static final String promptCount = StringResolver.resolve("");
    private static final String dismissCount = StringResolver.resolve("");
    private static final String skipCount = StringResolver.resolve("");
    private static final String cancelCount = StringResolver.resolve("");
    private static final String lastReminderTime = StringResolver.resolve("");
    private static final String reserveKey = StringResolver.resolve("");
    private static final String lastPromptTime = StringResolver.resolve("");
    private static final String lastDismissTime = StringResolver.resolve("");
    private static final String timestampMapKey = StringResolver.resolve("");
    private static final String adFlag = StringResolver.resolve("");
    private static final String lastCheckTime = StringResolver.resolve("");
    private static final String lastRequestTime = StringResolver.resolve("");
    private static final String showCount = StringResolver.resolve("");
    private static final String lastUpdateTime = StringResolver.resolve("");
    private static final String deadlineTime = StringResolver.resolve("");
    private static final String lastCleanTime = StringResolver.resolve("");

    private AssistantPrefs() {
        super();
    }

    /**
     * newInstance is the only place the private constructor is called, so getInstance returns what
     * instanceLoader.get() yields rather than building a new object.
     */
    private static final LazySingleton<AssistantPrefs> instanceLoader = new LazySingleton<AssistantPrefs>() {
        @Override
        protected AssistantPrefs newInstance() {
            return new AssistantPrefs();
        }
    };

    public static AssistantPrefs getInstance() {
        return instanceLoader.get();
    }

    public void setConfigVersionTime(long version) {
        putLong(configVersionTime, version);
    }

    public void setLastConfigTime(long time) {
        putLong(lastConfigTime, time);
    }

    public long getLastConfigTime() {
        return getLong(lastConfigTime, 0L);
    }

    /**
     * Stamps the current wall-clock time in milliseconds instead of taking an argument, unlike
     * setLastConfigTime.
     */
    public void setLastSyncTime() {
        putLong(lastSyncTime, System.currentTimeMillis());
    }

    public long getLastSyncTime() {
        return getLong(lastSyncTime, 0L);
    }

    /**
     * Reads the stored value with default 0 and stores count + 1, so the first call on a fresh
     * store yields 1; at Integer.MAX_VALUE the addition wraps to Integer.MIN_VALUE.
     */
    public void incrementLaunchCount() {
        int count = getInt(launchCount, 0);
        putInt(launchCount, count + 1);
    }

    public int getLaunchCount() {
        return getInt(launchCount, 0);
    }

    /**
     * Same read-then-write step as incrementLaunchCount, and the dismiss, skip and cancel counters
     * below repeat it.
     */
    public void incrementPromptCount() {
        int count = getInt(promptCount, 0);
        putInt(promptCount, count + 1);
    }

    public void incrementDismissCount() {
        int count = getInt(dismissCount, 0);
        putInt(dismissCount, count + 1);
    }

    public void incrementSkipCount() {
        int count = getInt(skipCount, 0);
        putInt(skipCount, count + 1);
    }

    public void incrementCancelCount() {
        int count = getInt(cancelCount, 0);
        putInt(cancelCount, count + 1);
    }

    public int getPromptCount() {
        return getInt(promptCount, 0);
    }

    public int getDismissCount() {
        return getInt(dismissCount, 0);
    }

    public int getSkipCount() {
        return getInt(skipCount, 0);
    }

    public int getCancelCount() {
        return getInt(cancelCount, 0);
    }

    public void setLastPromptTime() {
        putLong(lastPromptTime, System.currentTimeMillis());
    }

    public long getLastPromptTime() {
        return getLong(lastPromptTime, 0L);
    }

    public void setLastReminderTime(long time) {
        putLong(lastReminderTime, time);
    }

    public long getLastReminderTime() {
        return getLong(lastReminderTime, 0L);
    }

    public void setLastDismissTime(long time) {
        putLong(lastDismissTime, time);
    }

    public long getLastDismissTime() {
        return getLong(lastDismissTime, 0L);
    }

    /**
     * Writes 0 to the five increment-based counters only; showCount and every timestamp keep their
     * values.
     */
    public void resetCounters() {
        putInt(launchCount, 0);
        putInt(promptCount, 0);
        putInt(dismissCount, 0);
        putInt(skipCount, 0);
        putInt(cancelCount, 0);
    }

    public boolean getAdFlag() {
        return getBoolean(adFlag, false);
    }

    public void setAdFlag(boolean flag) {
        putBoolean(adFlag, flag);
    }

    /**
     * A null map is ignored and the previously stored JSON stays; otherwise Gson serializes the
     * whole map and replaces the stored string, so an empty map is stored as {}.
     */
    public void setTimestampMap(HashMap<String, Long> map) {
        if (map == null) {
            return;
        }
        Gson gson = new Gson();
        String json = gson.toJson(map);
        putString(timestampMapKey, json);
    }

    /**
     * Returns a fresh empty map when nothing or an empty string is stored, so that path never
     * yields null.
     */
    public HashMap<String, Long> getTimestampMap() {
        String json = getString(timestampMapKey, "");
        if (TextUtils.isEmpty(json)) {
            return new HashMap<>();
        }
        Gson gson = new Gson();
        // The TypeToken keeps the generic type so Gson builds Long values, e.g. stored {"k":5}
        // comes back with k mapped to 5L; malformed JSON makes fromJson throw JsonSyntaxException.
        Type type = new TypeToken<HashMap<String, Long>>(){}.getType();
        return gson.fromJson(json, type);
    }

    public long getLastCheckTime() {
        return getLong(lastCheckTime, 0L);
    }

    public void setLastCheckTime(long time) {
        putLong(lastCheckTime, time);
    }

    public long getLastRequestTime() {
        return getLong(lastRequestTime, 0L);
    }

    public void setLastRequestTime(long time) {
        putLong(lastRequestTime, time);
    }

    public int getShowCount() {
        return getInt(showCount, 0);
    }

    /**
     * Overwrites the count directly; it has no increment method and resetCounters leaves it alone.
     */
    public void setShowCount(int count) {
        putInt(showCount, count);
    }

    public long getLastUpdateTime() {
        return getLong(lastUpdateTime, 0L);
    }

    public void setLastUpdateTime(long time) {
        putLong(lastUpdateTime, time);
    }

    public void setDeadlineTime(long time) {
        putLong(deadlineTime, time);
    }

    public long getLastCleanTime() {
        return getLong(lastCleanTime, 0L);
    }

    public void setLastCleanTime(long time) {
        putLong(lastCleanTime, time);
    }
}
