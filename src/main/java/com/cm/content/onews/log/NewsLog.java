/*
 * Writes news-layer messages to logcat under one fixed tag, with helpers for a chosen priority,
 * stack traces and indented formatting.
 */
package com.cm.content.onews.log;

import android.util.Log;

/**
 * Debug log of the news layer.
 */
public class NewsLog {
    private static final String TAG = "NewsLog";

    public static boolean enabled = false;
    public static boolean DEBUG = false;

    public static void log(String msg) {
        // String.valueOf turns a null message into the text "null", so these methods do not throw
        // on null input.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(StackTraceElement[] trace) {
        logStackTrace(trace);
    }

    public static void trace(String msg, int level) {
        logWithLevel(msg, level);
    }

    /**
     * level is an android.util.Log priority such as Log.WARN and is passed straight to
     * Log.println.
     */
    public static void logWithLevel(String msg, int level) {
        Log.println(level, TAG, String.valueOf(msg));
    }

    public static void logStackTrace(StackTraceElement[] trace) {
        // A null trace logs nothing; otherwise each frame becomes its own error line.
        if (trace == null) {
            return;
        }
        for (StackTraceElement element : trace) {
            Log.e(TAG, String.valueOf(element));
        }
    }

    /**
     * Adds two spaces per indent level, then the tag and a space when the tag is non-null, then
     * the label followed by the value: format("T", "5", "n=", 2) gives "    T n=5".
     */
    public static String format(Object tag, String value, String label, int indent) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < indent; i++) {
            builder.append("  ");
        }
        if (tag != null) {
            builder.append(tag).append(' ');
        }
        return builder.append(label).append(value).toString();
    }
}
