/*
 * Logs an ad event's action and slot bytes as one info-level line.
 */
package com.special.common.stats;

import android.util.Log;

/**
 * 广告事件打点；没有统计服务器，每行写入日志
 */
public class AdReporter {

    public static void report(byte action, byte slot) {
        Log.i("AdReporter", "ad_event action=" + action + " slot=" + slot);
    }
}
