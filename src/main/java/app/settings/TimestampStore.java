/*
 * A singleton over BasePrefs that stores an on/off flag and four millisecond timestamps through
 * the inherited typed get and put methods, each under its own decoded key. The timestamp getters
 * return 0 when nothing has been stored, and the flag defaults to true, so a fresh install starts
 * enabled with every time unset.
 */
package app.settings;

import app.strings.StringDecoder;

import com.special.common.config.BasePrefs;
import com.special.utils.LazySingleton;

/**
 * 记录开关及若干时间戳的配置封装。
 */
public class TimestampStore extends BasePrefs {

    private static final String enabledKey    = StringDecoder.decrypt("");
    private static final String lastCheckKey  = StringDecoder.decrypt("");
    private static final String lastUpdateKey = StringDecoder.decrypt("");
    private static final String lastShowKey   = StringDecoder.decrypt("");
    private static final String lastSyncKey   = StringDecoder.decrypt("");

    /**
     * The instance is created lazily on the first getInstance call through createInstance. The
     * private constructor leaves getInstance as the only way to obtain one.
     */
    private static final LazySingleton<TimestampStore> instanceHolder = new LazySingleton<TimestampStore>() {
        @Override
        protected TimestampStore createInstance() {
            return new TimestampStore();
        }
    };

    private TimestampStore() {
    }

    public static TimestampStore getInstance() {
        return instanceHolder.get();
    }

    public boolean isEnabled() {
        return getBoolean(enabledKey, true);
    }

    public void setEnabled(boolean on) {
        putBoolean(enabledKey, on);
    }

    /**
     * markCheckedNow and markUpdatedNow stamp the current wall-clock time, whereas setLastShowTime
     * and setLastSyncTime store whatever value the caller passes.
     */
    public void markCheckedNow() {
        putLong(lastCheckKey, System.currentTimeMillis());
    }

    public long getLastCheckTime() {
        return getLong(lastCheckKey, 0L);
    }

    public long getLastUpdateTime() {
        return getLong(lastUpdateKey, 0L);
    }

    public void markUpdatedNow() {
        putLong(lastUpdateKey, System.currentTimeMillis());
    }

    public long getLastShowTime() {
        return getLong(lastShowKey, 0L);
    }

    public void setLastShowTime(long t) {
        putLong(lastShowKey, t);
    }

    public long getLastSyncTime() {
        return getLong(lastSyncKey, 0L);
    }

    public void setLastSyncTime(long t) {
        putLong(lastSyncKey, t);
    }
}
