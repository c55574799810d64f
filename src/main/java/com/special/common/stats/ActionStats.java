/*
 * Logs action events at info level under one tag, one line per event. All numeric overloads end in
 * the five-argument report, and the four-argument form passes an empty value. The
 * reportWithReason, reportEvent, reportEventDetail, record and recordWithValue methods pass their
 * arguments straight through.
 */
package com.special.common.stats;

import android.util.Log;

/**
 * 行为打点；没有统计服务器，每行写入日志
 */
public class ActionStats {
    static final String TAG = "ActionStats";

    /**
     * String form logs only the action text, with no source, type, result or value fields.
     */
    public static void report(String action) {
        Log.i(TAG, "action_stats action=" + action);
    }

    public static void report(byte action, int source, int type, int result) {
        // The empty value makes the logged line end in "value=" with nothing after it.
        report(action, source, type, result, "");
    }

    public static void report(byte action, int source, int type, int result, String value) {
        Log.i(TAG, "action_stats action=" + action + " source=" + source + " type=" + type
                + " result=" + result + " value=" + value);
    }

    public static void reportWithReason(byte action, int source, int type, int result, String value) {
        report(action, source, type, result, value);
    }

    public static void reportEvent(byte action, int source, int type, int result) {
        report(action, source, type, result);
    }

    public static void reportEventDetail(byte action, int source, int type, int result, String value) {
        report(action, source, type, result, value);
    }

    /**
     * placement and slotType are written into the source and type fields of the log line.
     */
    public static void record(byte action, int placement, int slotType, int result) {
        report(action, placement, slotType, result);
    }

    public static void record(byte action, int placement, int slotType, int result, String value) {
        report(action, placement, slotType, result, value);
    }

    public static void recordWithValue(byte action, int placement, int slotType, int result, String value) {
        report(action, placement, slotType, result, value);
    }
}
