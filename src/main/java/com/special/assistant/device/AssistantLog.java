/*
 * Thin DebugLog subclass that logs under one fixed resolved tag: logDebug writes at debug level,
 * while logInfo and logMessage both write at info level.
 */
package com.special.assistant.device;

import com.special.assistant.StringResolver;
import com.special.utils.DebugLog;

/**
 * 日志工具类
 */
public class AssistantLog extends DebugLog {
    private static final String tag = StringResolver.resolve("");

    public static void logDebug(String str) {
        debug(tag, str);
    }

    public static void logInfo(String str) {
        info(tag, str);
    }

    public static void logMessage(String str) {
        info(tag, str);
    }
}
