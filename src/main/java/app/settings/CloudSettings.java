/*
 * Reads ad-related cloud configuration through CloudConfigReader, with each getter asking for one
 * key in a section and supplying a default for when it is missing. Every section name, key and log
 * text is produced by StringDecoder when the class loads. Most getters return the stored value as
 * is, but getAdValidSeconds and isDisabledFlag reshape it. shouldShowAd picks one of two minute
 * intervals depending on AssetReader.isEnabled() and compares it with the last close time held by
 * AppSettings.
 */
package app.settings;

import android.os.SystemClock;

import app.strings.StringDecoder;

import com.cmcm.ad.base.utils.log.AdLogger;
import com.ijinshan.cloudconfig.deepcloudconfig.CloudConfigReader;
import com.special.common.asset.AssetReader;
import com.special.common.config.AppSettings;
import com.special.utils.DebugLog;

/**
 * 云控（云端配置）读取入口。
 */
public class CloudSettings {

    /**
     * Tag used for all AdLogger output in shouldShowAd.
     */
    private static final String logTag = StringDecoder.decrypt("");

    // === Cloud config keys ===
    public static final String cloudSection = StringDecoder.decrypt("");

    /**
     * Keys are looked up in cloudSection unless a getter names another section, as isAdEnabled and
     * getMaxDelay do.
     */
    public static final String autoRefreshKey   = StringDecoder.decrypt("");
    public static final String retryLimitKey    = StringDecoder.decrypt("");
    public static final String adValidTimeKey   = StringDecoder.decrypt("");
    public static final String maxShowKey       = StringDecoder.decrypt("");
    public static final String refreshLimitKey  = StringDecoder.decrypt("");
    public static final String retryCountKey    = StringDecoder.decrypt("");
    public static final String legacyFlagKey    = StringDecoder.decrypt("");
    public static final String minCountKey      = StringDecoder.decrypt("");
    public static final String disabledKey      = StringDecoder.decrypt("");

    public static final String adEnabledKey           = StringDecoder.decrypt("");   // in disabledKey section
    public static final String legacyModeKey          = StringDecoder.decrypt("");    // in cloudSection
    public static final String refreshIntervalKey     = StringDecoder.decrypt("");
    public static final String delayKey               = StringDecoder.decrypt("");
    public static final String windowKey              = StringDecoder.decrypt("");
    public static final String maxDelayKey            = StringDecoder.decrypt("");
    public static final String ratioKey               = StringDecoder.decrypt("");
    public static final String legacyLevelKey         = StringDecoder.decrypt("");    // in cloudSection
    public static final String legacyLevelAltKey      = StringDecoder.decrypt("");

    // === 取值方法 ===

    public static int getMaxShowCount() {
        // Default 5 applies when the key is absent. Every lookup in this class passes the same
        // leading 1.
        return CloudConfigReader.getIntValue(1, cloudSection, maxShowKey, 5);
    }

    public static int getAdRefreshLimit() {
        return CloudConfigReader.getIntValue(1, cloudSection, refreshLimitKey, 3);
    }

    public static int getRetryLimit() {
        return CloudConfigReader.getIntValue(1, cloudSection, retryCountKey, 3);
    }

    /**
     * Unlike most getters, this one reads from the section named by disabledKey, and it falls back
     * to false.
     */
    public static boolean isAdEnabled() {
        return CloudConfigReader.getBooleanValue(1, disabledKey, adEnabledKey, false);
    }

    /**
     * Defaults to true, and the value is logged before it is returned so the active setting shows
     * in debug output.
     */
    public static boolean isSwitchOn() {
        boolean on = CloudConfigReader.getBooleanValue(1, cloudSection, legacyModeKey, true);
        DebugLog.log(StringDecoder.decrypt(""),
            StringDecoder.decrypt("") + StringDecoder.decrypt(on ? "" : ""));
        return on;
    }

    public static int getRefreshInterval() {
        int val = CloudConfigReader.getIntValue(1, cloudSection, refreshIntervalKey, 1);
        DebugLog.log(StringDecoder.decrypt(""),
            StringDecoder.decrypt("") + val);
        return val;
    }

    public static int getMaxDelay() {
        // Reads from the section named by windowKey rather than cloudSection, with a default of
        // 500.
        return CloudConfigReader.getIntValue(1, windowKey, maxDelayKey, 500);
    }

    public static boolean isAutoRefresh() {
        return CloudConfigReader.getBooleanValue(1, cloudSection, autoRefreshKey, true);
    }

    public static int getAdValidSeconds() {
        int val = CloudConfigReader.getIntValue(1, cloudSection, adValidTimeKey, 10);
        // Non-positive values fall back to the default: 0 or -3 give 10, while 30 stays 30.
        return val < 1 ? 10 : val;
    }

    public static boolean isDisabledFlag() {
        // True whenever the stored number differs from 1. A missing key, which defaults to 1,
        // gives false, while 0 or 2 give true.
        return CloudConfigReader.getIntValue(1, cloudSection, legacyFlagKey, 1) != 1;
    }

    /**
     * Read by shouldShowAd only when AssetReader.isEnabled() is true. Its default of 0 turns the
     * interval check off.
     */
    private static int getLegacyMode() {
        return CloudConfigReader.getIntValue(1, cloudSection, legacyLevelKey, 0);
    }

    /**
     * Alternative interval, read by shouldShowAd when AssetReader.isEnabled() is false. It also
     * defaults to 0.
     */
    private static int getLegacyLevel() {
        return CloudConfigReader.getIntValue(1, cloudSection, legacyLevelAltKey, 0);
    }

    /**
     * 判断距上次记录的时间是否已超过云控配置的间隔（分钟）；未配置间隔时直接返回 true。
     */
    public static boolean shouldShowAd() {
        int level;
        if (AssetReader.isEnabled()) {
            level = getLegacyMode();
            AdLogger.log(logTag, StringDecoder.decrypt(""));
        } else {
            level = getLegacyLevel();
            AdLogger.log(logTag, StringDecoder.decrypt(""));
        }

        // A zero or negative interval means no wait is required, so the close time is never read.
        if (level <= 0) return true;

        // The decision below uses wall-clock time. The SystemClock.elapsedRealtime() value in the
        // log is only printed.
        long lastCloseMs = AppSettings.getInstance().getLastCloseTime();
        AdLogger.log(logTag,
            StringDecoder.decrypt("") + level +
            StringDecoder.decrypt("") + SystemClock.elapsedRealtime() +
            StringDecoder.decrypt("") + lastCloseMs);

        // The minute interval is converted to milliseconds in int arithmetic. For example, level 5
        // gives 300000, so a close 4 minutes ago (240000 ms) returns false and one 6 minutes ago
        // returns true.
        if (System.currentTimeMillis() - lastCloseMs > level * 60 * 1000) {
            return true;
        } else {
            AdLogger.log(logTag, StringDecoder.decrypt(""));
            return false;
        }
    }
}
