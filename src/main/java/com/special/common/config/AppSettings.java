package com.special.common.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.special.base.application.BaseApplication;

/**
 * 应用设置，保存在 SharedPreferences
 */
public class AppSettings {

    private static final AppSettings instance = new AppSettings();

    public static AppSettings getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public boolean isGuideDone() {
        return getBoolean("guide_done", false);
    }

    public void setLastState(int state, int scene) {
        prefs().edit().putInt("last_state", state).putInt("last_scene", scene).apply();
    }

    public long getLastCleanTime() {
        return prefs().getLong("last_clean_time", 0L);
    }

    public void setLastCleanTime(long time) {
        prefs().edit().putLong("last_clean_time", time).apply();
    }

    public long getLastCoolTime() {
        return prefs().getLong("last_cool_time", 0L);
    }

    public long getLastScanTime() {
        return prefs().getLong("last_scan_time", 0L);
    }

    public void setLastScanTime(long time) {
        prefs().edit().putLong("last_scan_time", time).apply();
    }

    public int getVirusCount() {
        return getInt("virus_count", 0);
    }

    public int getRedVirusCount() {
        return getInt("red_virus_count", 0);
    }

    public void setVirusDotShown() {
        prefs().edit().putLong("virus_dot_time", System.currentTimeMillis()).apply();
    }
}
