package com.special.home.prefs;

import com.special.common.config.BasePrefs;
import com.special.home.StringDecryptor;

public class PermissionPrefs extends BasePrefs {
    private static final String keyFirst = StringDecryptor.decrypt("");
    private static final String keySecond = StringDecryptor.decrypt("");
    private static final String keyThird = StringDecryptor.decrypt("");
    private static final String keyFourth = StringDecryptor.decrypt("");
    private static final String keyFifth = StringDecryptor.decrypt("");

    private static class InstanceHolder {
        private static final PermissionPrefs instance = new PermissionPrefs();
    }

    public static PermissionPrefs getInstance() {
        return InstanceHolder.instance;
    }

    public boolean isKeyFirst() {
        return getBoolean(keyFirst, false);
    }

    public void setKeyFirst(boolean value) {
        putBoolean(keyFirst, value);
    }

    public boolean isKeySecond() {
        return getBoolean(keySecond, false);
    }

    public void setKeySecond(boolean value) {
        putBoolean(keySecond, value);
    }

    public void setKeyFourth(boolean value) {
        putBoolean(keyFourth, value);
    }

    public boolean isKeyThird() {
        return getBoolean(keyThird, false);
    }

    public void setKeyThird(boolean value) {
        putBoolean(keyThird, value);
    }

    public long getKeyFifth() {
        return getLong(keyFifth, 0L);
    }

}
