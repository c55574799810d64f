package com.special.common.stats;

import android.util.Log;

/**
 * 广告漏斗打点；没有统计服务器，每行写入日志
 */
public class ReportStats {

    public static void report(String adId, byte page, byte type, byte action, byte source, int cost, int code, String msg) {
        Log.i("ReportStats", "ad_funnel id=" + adId + " page=" + page + " type=" + type + " action=" + action
                + " source=" + source + " cost=" + cost + " code=" + code + " msg=" + msg);
    }

    public static void report(String adId, byte page, byte type, byte action, byte source, int code, String msg) {
        report(adId, page, type, action, source, 0, code, msg);
    }
}
