/*
 * Typed SharedPreferences accessors whose file name is the runtime class name, so each subclass
 * gets its own private file. Every call fetches the preferences again through the application
 * Context, so none of them works before BaseApplication.onCreate.
 */
package com.special.common.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.special.base.application.BaseApplication;

/**
 * SharedPreferences 封装；每个子类一个文件
 */
public class BasePrefs {
    protected SharedPreferences getPrefs() {
        // getClass() is the subclass, so AppSettings reads a file named
        // com.special.common.config.AppSettings; renaming or moving a subclass switches it to a
        // new, empty file.
        return BaseApplication.getContext().getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean def) {
        return getPrefs().getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates the in-memory copy at once and writes to disk asynchronously, so a
        // following get sees the new value even before it is saved.
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int def) {
        return getPrefs().getInt(key, def);
    }

    public void putInt(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long def) {
        return getPrefs().getLong(key, def);
    }

    public void putLong(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
    }

    public String getString(String key, String def) {
        return getPrefs().getString(key, def);
    }

    public void putString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }
}
