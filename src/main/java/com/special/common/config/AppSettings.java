/*
 * Singleton of named preference getters and setters over BasePrefs, so all values share one
 * SharedPreferences file named after this class. Each getter supplies the value returned before
 * anything is stored: 0 for times and counts, false for most flags, and true for first_launch and
 * guide_enabled. Keys are plain strings, and a getter and setter pair only agree when they spell
 * the key the same way.
 */
package com.special.common.config;

/**
 * 应用设置
 */
public class AppSettings extends BasePrefs {
    /**
     * Created eagerly at class load; getInstance always returns this object.
     */
    private static final AppSettings instance = new AppSettings();

    public static AppSettings getInstance() {
        return instance;
    }

    /**
     * Read-only here; PromoFlags.isCommerceEnabled delegates to it.
     */
    public boolean isCommerceEnabled() {
        return getBoolean("commerce_enabled", false);
    }

    public long getLastCommerceTime() {
        return getLong("last_commerce_time", 0L);
    }

    /**
     * 0 until setFirstLaunchTime stores a value.
     */
    public long getFirstLaunchTime() {
        return getLong("first_launch_time", 0L);
    }

    public void setFirstLaunchTime(long time) {
        putLong("first_launch_time", time);
    }

    public boolean isFirstLaunch() {
        // true until setFirstLaunchHandled stores false; no method here sets it back to true.
        return getBoolean("first_launch", true);
    }

    public void setFirstLaunchHandled() {
        putBoolean("first_launch", false);
    }

    public long getFirstOpenTime() {
        return getLong("first_open_time", 0L);
    }

    public void setFirstOpenTime(long time) {
        putLong("first_open_time", time);
    }

    public void setHomeOpened(boolean opened) {
        putBoolean("home_opened", opened);
    }

    public void setLaunched(boolean launched) {
        putBoolean("launched", launched);
    }

    public boolean isOverlayPending() {
        return getBoolean("overlay_pending", false);
    }

    /**
     * Only clears the flag; this class has no setter that turns it on.
     */
    public void clearOverlayPending() {
        putBoolean("overlay_pending", false);
    }

    /**
     * Starts at 0. setRetryCount overwrites it with the caller's value, so counting up is a get
     * followed by a set in the caller.
     */
    public int getRetryCount() {
        return getInt("retry_count", 0);
    }

    public void setRetryCount(int count) {
        putInt("retry_count", count);
    }

    public boolean isGuideEnabled() {
        return getBoolean("guide_enabled", true);
    }

    public boolean isGuideDone() {
        return getBoolean("guide_done", false);
    }

    public boolean isLiveWallpaperAllowed() {
        return getBoolean("live_wallpaper_allowed", false);
    }

    public int getVirusCount() {
        return getInt("virus_count", 0);
    }

    public int getRedVirusCount() {
        return getInt("red_virus_count", 0);
    }

    public void setVirusDotShown() {
        putBoolean("virus_dot_shown", true);
    }

    public long getLastScanTime() {
        return getLong("last_scan_time", 0L);
    }

    public void setLastScanTime(long time) {
        putLong("last_scan_time", time);
    }

    /**
     * Writes the same last_clean_time key that getLastCleanTime reads.
     */
    public void setLastCleanTime(long time) {
        putLong("last_clean_time", time);
    }

    public long getLastCoolTime() {
        return getLong("last_cool_time", 0L);
    }

    public long getLastCloseTime() {
        return getLong("last_close_time", 0L);
    }

    public long getTimestamp() {
        return getLong("timestamp", 0L);
    }

    /**
     * Two keys written through two separate apply calls, so they are not saved as one atomic edit.
     */
    public void setLastState(int first, int second) {
        putInt("last_state_first", first);
        putInt("last_state_second", second);
    }

    /**
     * A null cityCode is stored through putString, which SharedPreferences treats as removing the
     * key.
     */
    public void setCityCode(String cityCode) {
        putString("city_code", cityCode);
    }

    public void setLocked(boolean locked) {
        putBoolean("locked", locked);
    }

    public long getLastCleanTime() {
        return getLong("last_clean_time", 0L);
    }
}
