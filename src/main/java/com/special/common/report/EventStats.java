/*
 * Writes each event as one info-level log line tagged EventStats. The short overload fills source
 * and value with zero.
 */
package com.special.common.report;

import android.util.Log;

/**
 * 事件打点；没有统计服务器，每行写入日志
 */
public class EventStats {

    public static void report(byte scene, byte action, byte result) {
        report(scene, action, result, (byte) 0, 0);
    }

    public static void report(byte scene, byte action, byte result, byte source, int value) {
        Log.i("EventStats", "event_stats scene=" + scene + " action=" + action + " result=" + result
                + " source=" + source + " value=" + value);
    }
}
