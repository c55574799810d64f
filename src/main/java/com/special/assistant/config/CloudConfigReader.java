/*
 * Reads remote configuration through CloudConfigValues, each getter naming a group constant and a
 * key constant and supplying a fallback default. Integer and boolean settings are returned as they
 * come, while the two list getters fetch a delimited string and parse it into an int array.
 * Nothing is cached here, so every call queries CloudConfigValues again.
 */
package com.special.assistant.config;

import android.text.TextUtils;

import com.ijinshan.cloudconfig.deepcloudconfig.CloudConfigValues;
import com.special.assistant.StringResolver;

public class CloudConfigReader {

    /**
     * Group and key names resolved once at class initialization by StringResolver;
     * defaultNumberList and defaultIdList are the string fallbacks and separator is the list
     * delimiter.
     */
    private static final String mainGroup = StringResolver.resolve("");
    private static final String listGroup = StringResolver.resolve("");
    private static final String listKey = StringResolver.resolve("");
    private static final String enabledKey = StringResolver.resolve("");
    private static final String numberListKey = StringResolver.resolve("");
    private static final String batchSizeKey = StringResolver.resolve("");
    private static final String sizeKey = StringResolver.resolve("");
    private static final String lengthKey = StringResolver.resolve("");
    private static final String featureGroup = StringResolver.resolve("");
    private static final String attemptsKey = StringResolver.resolve("");
    private static final String switchKey = StringResolver.resolve("");
    private static final String enableKey = StringResolver.resolve("");
    private static final String defaultNumberList = StringResolver.resolve("");
    private static final String defaultIdList = StringResolver.resolve("");
    private static final String separator = StringResolver.resolve("");
    private static final String intervalKey = StringResolver.resolve("");
    private static final String countKey = StringResolver.resolve("");
    private static final String depthKey = StringResolver.resolve("");

    /**
     * Only the integer 1 counts as enabled; with no remote value the default 1 makes this true,
     * and 0 or any other number makes it false.
     */
    public static boolean isCloudEnabled() {
        return CloudConfigValues.getIntValue(1, mainGroup, enabledKey, 1) == 1;
    }

    public static int getMaxAttempts() {
        return CloudConfigValues.getIntValue(1, featureGroup, attemptsKey, 3);
    }

    public static boolean isSwitchOn() {
        return CloudConfigValues.getBooleanValue(1, featureGroup, switchKey, true);
    }

    public static boolean isEnabledFlag() {
        return CloudConfigValues.getBooleanValue(1, featureGroup, enableKey, true);
    }

    public static int[] getNumberList() {
        String value = CloudConfigValues.getStringValue(1, mainGroup, numberListKey, defaultNumberList);
        if (TextUtils.isEmpty(value)) {
            return new int[0];
        }
        // String.split treats separator as a regular expression and drops trailing empty parts;
        // each remaining part must be a plain integer because Integer.parseInt throws
        // NumberFormatException on blanks, spaces or letters, so 3, separator, 7 gives {3, 7}
        // while a leading separator leaves an empty first part and throws.
        String[] parts = value.split(separator);
        int[] result = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            result[i] = Integer.parseInt(parts[i]);
        }
        return result;
    }

    public static int getIntervalSeconds() {
        return CloudConfigValues.getIntValue(1, mainGroup, intervalKey, 60);
    }

    public static int getCountLimit() {
        return CloudConfigValues.getIntValue(1, mainGroup, countKey, 10);
    }

    public static int getDepthLimit() {
        return CloudConfigValues.getIntValue(1, mainGroup, depthKey, 5);
    }

    public static int[] getIdList() {
        // Same parsing as getNumberList, but reads listKey from listGroup with defaultIdList as
        // the fallback.
        String value = CloudConfigValues.getStringValue(1, listGroup, listKey, defaultIdList);
        if (TextUtils.isEmpty(value)) {
            return new int[0];
        }
        String[] parts = value.split(separator);
        int[] result = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            result[i] = Integer.parseInt(parts[i]);
        }
        return result;
    }

    public static int getBatchSize() {
        return CloudConfigValues.getIntValue(1, mainGroup, batchSizeKey, 5);
    }

    public static int getSizeLimit() {
        return CloudConfigValues.getIntValue(1, mainGroup, sizeKey, 5);
    }

    public static int getLengthLimit() {
        return CloudConfigValues.getIntValue(1, mainGroup, lengthKey, 5);
    }
}
