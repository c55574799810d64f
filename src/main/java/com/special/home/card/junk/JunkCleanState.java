/*
 * Reads the latest junk scan and clean records. Junk size and scan time come from a private
 * SharedPreferences file that the clean module writes; the clean time comes from AppSettings.
 * Every value defaults to 0, and 0 stands for no record, so each record check is a simple
 * greater-than-zero test.
 */
package com.special.home.card.junk;

import android.content.Context;
import android.content.SharedPreferences;

import com.special.base.application.BaseApplication;
import com.special.common.config.AppSettings;

/**
 * 垃圾扫描与清理记录：最近一次扫描出的垃圾大小、扫描时间和清理时间
 */
public class JunkCleanState {
    /** 清理模块写入扫描结果的文件与键 */
    public static final String PREFS_NAME = "junk_clean_state";
    public static final String KEY_JUNK_SIZE = "junk_size";
    public static final String KEY_SCAN_TIME = "scan_time";

    /**
     * Three days in milliseconds: 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms.
     */
    static final long THREE_DAYS = 3 * 24 * 60 * 60 * 1000L;

    private static SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static long getJunkSize() {
        return prefs().getLong(KEY_JUNK_SIZE, 0L);
    }

    private static long getLastScanTime() {
        return prefs().getLong(KEY_SCAN_TIME, 0L);
    }

    private static long getLastCleanTime() {
        return AppSettings.getInstance().getLastCleanTime();
    }

    public static boolean hasJunkCleanRecord() {
        return getLastCleanTime() > 0;
    }

    public static boolean hasJunkScanRecord() {
        return getLastScanTime() > 0;
    }

    public static boolean isOverThreeDaysSinceClean() {
        // With no clean record the clean time is 0, so the difference is the whole current epoch
        // time and the result is true. A clean four days ago also gives true.
        return System.currentTimeMillis() - getLastCleanTime() > THREE_DAYS;
    }
}
