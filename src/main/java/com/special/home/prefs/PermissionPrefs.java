/*
 * Stores shown/not-shown flags for the cool, boost and junk warnings, plus a fourth boolean and a
 * long, in BasePrefs under keys decrypted once when the class loads. The single instance is
 * created by the nested holder class on the first getInstance call, because the JVM initialises
 * that holder only when it is first used.
 */
package com.special.home.prefs;

import com.special.common.config.BasePrefs;
import com.special.home.StringDecryptor;

public class PermissionPrefs extends BasePrefs {
    private static final String coolWarningKey = StringDecryptor.decrypt("");
    private static final String boostWarningKey = StringDecryptor.decrypt("");
    private static final String junkWarningKey = StringDecryptor.decrypt("");
    private static final String keyFourth = StringDecryptor.decrypt("");
    private static final String keyFifth = StringDecryptor.decrypt("");

    private static class InstanceHolder {
        private static final PermissionPrefs instance = new PermissionPrefs();
    }

    public static PermissionPrefs getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * An unset flag reads as false, so each warning counts as not shown until its setter stores
     * true.
     */
    public boolean isCoolWarningShown() {
        return getBoolean(coolWarningKey, false);
    }

    public void setCoolWarningShown(boolean value) {
        putBoolean(coolWarningKey, value);
    }

    public boolean isBoostWarningShown() {
        return getBoolean(boostWarningKey, false);
    }

    public void setBoostWarningShown(boolean value) {
        putBoolean(boostWarningKey, value);
    }

    public void setKeyFourth(boolean value) {
        putBoolean(keyFourth, value);
    }

    public boolean isJunkWarningShown() {
        return getBoolean(junkWarningKey, false);
    }

    public void setJunkWarningShown(boolean value) {
        putBoolean(junkWarningKey, value);
    }

    /**
     * Returns 0L until a long has been written under this key.
     */
    public long getKeyFifth() {
        return getLong(keyFifth, 0L);
    }

}
