/*
 * Ad impression and click stats, each written as one logcat line.
 */
package com.special.base.event.stats;

import android.util.Log;

/**
 * 广告展示/点击打点；没有统计服务器，每行写入日志
 */
public class StatsReporter {

    public static void reportStat(byte action, byte page) {
        // Page-only report: delegates with appAd false and status 0.
        reportStatApp(action, page, false, (byte) 0);
    }

    public static void reportStatApp(byte action, byte page, boolean appAd, byte appStatus) {
        Log.i("StatsReporter", "ad_stat action=" + action + " page=" + page + " app=" + appAd + " status=" + appStatus);
    }
}
