package com.special.utils;

/**
 * 调试日志的另一个名字，转到 DebugLog
 */
public class DebugLog2 {

    public static void verbose(String tag, String msg) {
        DebugLog.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        DebugLog.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        DebugLog.i(tag, msg);
    }
}
