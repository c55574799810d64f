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

    public boolean isFirstLaunch() {
        return getBoolean("first_launch", true);
    }

    public void setFirstLaunchHandled() {
        putBoolean("first_launch", false);
    }

    public void setHomeOpened(boolean opened) {
        putBoolean("home_opened", opened);
    }

    public long getFirstOpenTime() {
        return prefs().getLong("first_open_time", 0L);
    }

    public void setFirstOpenTime(long time) {
        prefs().edit().putLong("first_open_time", time).apply();
    }

    public void setLaunched(boolean launched) {
        putBoolean("launched", launched);
    }

    public boolean isOverlayPending() {
        return getBoolean("overlay_pending", false);
    }

    public void clearOverlayPending() {
        putBoolean("overlay_pending", false);
    }

    public int getRetryCount() {
        return getInt("wallpaper_guide_retry", 0);
    }

    public void setRetryCount(int count) {
        putInt("wallpaper_guide_retry", count);
    }

    public boolean isGuideEnabled() {
        return getBoolean("wallpaper_guide_enabled", true);
    }

    public boolean isLiveWallpaperAllowed() {
        return getBoolean("live_wallpaper_allowed", false);
    }
}
