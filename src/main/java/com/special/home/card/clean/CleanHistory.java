/*
 * Gives the clean card a read-only view of the junk records by forwarding each query to
 * JunkCleanState. Nothing is cached, so each call reads the current stored values.
 */
package com.special.home.card.clean;

import com.special.home.card.junk.JunkCleanState;

/**
 * 清理卡片看到的清理记录，数据同 JunkCleanState
 */
public class CleanHistory {

    public static long getCleanableBytes() {
        return JunkCleanState.getJunkSize();
    }

    public static boolean isNeverCleaned() {
        return !JunkCleanState.hasJunkCleanRecord();
    }

    /** 有扫描记录即视为近期处理过，与头部“从未扫描也未清理”的判断一致 */
    public static boolean isCleanedRecently() {
        return JunkCleanState.hasJunkScanRecord();
    }

    /**
     * This is also true when the user has never cleaned, because a zero clean time is always more
     * than three days old.
     */
    public static boolean isOverThreeDays() {
        return JunkCleanState.isOverThreeDaysSinceClean();
    }
}
