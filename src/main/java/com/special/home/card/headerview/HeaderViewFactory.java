/*
 * Creates the home header and holds shared header state: a public static status code that any
 * caller can set, the last clean time read from AppSettings, and a fixed cooling period.
 */
package com.special.home.card.headerview;

import android.app.Activity;

import com.special.common.config.AppSettings;

/**
 * 按样式创建首页头部，并保存头部状态与时间
 */
public class HeaderViewFactory {
    /** 头部当前状态码，决定点击头部时的去向 */
    public static int statusCode;

    /**
     * The cooling period is five minutes: 5 × 60 × 1000 = 300,000 ms.
     */
    private static final long COOLING_PERIOD = 5 * 60 * 1000L;

    /**
     * Returns null for a null activity or for a style outside 1–6; every accepted style gets a
     * CleanHeaderView.
     */
    public static NewMainHeaderView createHeaderView(Activity activity, int style) {
        if (activity == null || style < 1 || style > 6) {
            return null;
        }
        return new CleanHeaderView(activity);
    }

    /** 上次清理的时间，0 表示从未清理 */
    public static long getLastUpdate() {
        return AppSettings.getInstance().getLastCleanTime();
    }

    /** 清理后显示“刚清理过”的时长 */
    public static long getCoolingPeriod() {
        return COOLING_PERIOD;
    }

    /**
     * True once any clean time has been recorded, however long ago.
     */
    public static boolean isHeaderFresh() {
        return getLastUpdate() > 0;
    }
}
