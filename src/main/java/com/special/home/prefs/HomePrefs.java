/*
 * Holds the home module's settings in BasePrefs storage through its typed getters and putters: the
 * guide launch count, the guide-shown flag, the last request code and a deny count. Keys are
 * decrypted when the class and instance are initialised. The one instance is created on first use
 * by LazySingleton and shared through getInstance.
 */
package com.special.home.prefs;

import com.special.common.config.BasePrefs;
import com.special.home.StringDecryptor;
import com.special.utils.LazySingleton;

public class HomePrefs extends BasePrefs {
    public static final String launchCount = StringDecryptor.decrypt("");
    public static final String lastRequestCode = StringDecryptor.decrypt("");
    public static final String retryKey = StringDecryptor.decrypt("");
    public static final String denyCount = StringDecryptor.decrypt("");
    public static final String lastSeenKey = StringDecryptor.decrypt("");
    private final String extraKeyA = StringDecryptor.decrypt("");
    private final String extraKeyB = StringDecryptor.decrypt("");
    private final String extraKeyC = StringDecryptor.decrypt("");
    private final String guideShown = StringDecryptor.decrypt("");

    private static final LazySingleton<HomePrefs> instanceHolder = new LazySingleton<HomePrefs>() {
        @Override
        protected HomePrefs createInstance() {
            return new HomePrefs();
        }
    };

    private HomePrefs() {}

    public static HomePrefs getInstance() {
        return instanceHolder.get();
    }

    /**
     * Reads the current count, which is 0 when unset, and stores one more, so the first call on a
     * fresh install stores 1.
     */
    public void incrementLaunchCount() {
        int currentCount = getLaunchCount();
        putInt(launchCount, currentCount + 1);
    }

    public int getLaunchCount() {
        return getInt(launchCount, 0);
    }

    public boolean isGuideShown() {
        // An unset flag reads as false.
        return getBoolean(guideShown, false);
    }

    public void setGuideShown(boolean isShown) {
        putBoolean(guideShown, isShown);
    }

    public void setLastRequestCode(int requestCode) {
        putInt(lastRequestCode, requestCode);
    }

    public int getLastRequestCode() {
        return getInt(lastRequestCode, 0);
    }

    /**
     * setDenyCount and getDenyCount both use retryKey, so a stored value comes back through
     * getDenyCount, which defaults to 0.
     */
    public void setDenyCount(int denyCount) {
        putInt(retryKey, denyCount);
    }

    public int getDenyCount() {
        return getInt(retryKey, 0);
    }
}
