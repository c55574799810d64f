package com.special.common.report;

import android.util.Log;

/**
 * 功能事件打点；没有统计服务器，每行写入日志
 */
public class EventStats {

    public static void report(byte action, byte func, byte source) {
        report(action, func, source, (byte) 0, 0);
    }

    public static void report(byte action, byte func, byte source, byte step, int code) {
        Log.i("EventStats", "func_event action=" + action + " func=" + func + " source=" + source
                + " step=" + step + " code=" + code);
    }
}
