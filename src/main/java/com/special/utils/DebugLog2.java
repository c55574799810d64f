package com.special.utils;

import android.util.Log;

/**
 * 调试日志（第二通道）；d / debug / log / info / logInfo 同 DebugLog
 */
public class DebugLog2 extends DebugLog {

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void verbose(String tag, String msg) {
        v(tag, msg);
    }

    public static void logError(String tag, String msg) {
        e(tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        info(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        w(tag, msg);
    }

    public static void logWarning(String tag, String msg) {
        logWarn(tag, msg);
    }

    public static void logMessage(String msg) {
        d("DebugLog2", msg);
    }
}
