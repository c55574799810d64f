package com.special.common.stats;

import android.util.Log;

/**
 * 站外场景的流程打点（动作、场景、类型、原因）；没有统计服务器，每行写入日志
 */
public class ActionStats {

    public static void report(byte action, int scene, int type, int reason) {
        report(action, scene, type, reason, "");
    }

    public static void report(byte action, int scene, int type, int reason, String extra) {
        Log.i("ActionStats", "scene_action action=" + action + " scene=" + scene + " type=" + type
                + " reason=" + reason + " extra=" + extra);
    }

    public static void reportWithReason(byte action, int scene, int type, int reason, String extra) {
        report(action, scene, type, reason, extra);
    }

    public static void reportEvent(byte action, int scene, int type, int reason) {
        report(action, scene, type, reason);
    }

    public static void reportEventDetail(byte action, int scene, int type, int reason, String extra) {
        report(action, scene, type, reason, extra);
    }

    public static void record(byte action, int scene, int type, int reason) {
        report(action, scene, type, reason);
    }

    public static void record(byte action, int scene, int type, int reason, String extra) {
        report(action, scene, type, reason, extra);
    }

    public static void recordWithValue(byte action, int scene, int type, int reason, String extra) {
        report(action, scene, type, reason, extra);
    }
}
