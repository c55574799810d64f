/*
 * Sends ad statistics as rows of the ad_stats table through BaseReport. Every overload ends in the
 * eight-argument report, which fills all eight columns and then calls send. The shorter forms
 * default duration and code to 0, and msg to either an empty string or null depending on the
 * overload.
 */
package com.special.common.stats;

import com.special.kinfoc.BaseReport;

/**
 * 广告事件统计
 */
public class ReportStats {

    public static void report(String placement, byte scene, byte type, byte action, byte source,
                              int duration, int code, String msg) {
        // One BaseReport is built per call, so each report produces its own row.
        BaseReport row = new BaseReport("ad_stats");
        row.putString("placement", placement);
        row.setByte("scene", scene);
        row.setByte("type", type);
        row.setByte("action", action);
        row.setByte("source", source);
        row.setInt("duration", duration);
        row.setInt("code", code);
        row.putString("msg", msg);
        row.send();
    }

    public static void report(String placement, byte scene, byte type, byte action, byte source, int duration) {
        // Duration-only form: code becomes 0 and msg becomes empty.
        report(placement, scene, type, action, source, duration, 0, "");
    }

    public static void report(String placement, byte scene, byte type, byte action, byte source,
                              int code, String msg) {
        // Here the single int is the code, not a duration, so duration is sent as 0.
        report(placement, scene, type, action, source, 0, code, msg);
    }

    public static void reportWithCode(String placement, byte scene, byte type, byte action, byte source,
                                      int duration, int code) {
        report(placement, scene, type, action, source, duration, code, "");
    }

    public static void reportWithMessage(String placement, byte scene, byte type, byte action, byte source,
                                         int code, String msg) {
        report(placement, scene, type, action, source, 0, code, msg);
    }

    public static void reportShown(String placement, byte scene, byte type, byte action, byte source,
                                   int duration) {
        report(placement, scene, type, action, source, duration);
    }

    /**
     * In this seven-argument form the two ints are cost, sent as duration, and then code, and msg
     * is sent as null rather than empty. This differs from reportWithCode, which sends an empty
     * msg.
     */
    public static void report(String adId, byte page, byte type, byte action, byte source, int cost, int code) {
        report(adId, page, type, action, source, cost, code, null);
    }

    public static void reportTime(String adId, byte page, byte type, byte action, byte source, int cost) {
        // Example: cost 120 sends duration 120, code 0 and a null msg.
        report(adId, page, type, action, source, cost, 0, null);
    }

    public static void reportFailure(String adId, byte page, byte type, byte action, byte source, int cost, int code, String msg) {
        report(adId, page, type, action, source, cost, code, msg);
    }

    /**
     * Result code only: duration 0 and an empty msg.
     */
    public static void reportResult(String adId, byte page, byte type, byte action, byte source, int code) {
        report(adId, page, type, action, source, 0, code, "");
    }
}
