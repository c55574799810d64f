package com.ijinshan.cloudconfig.deepcloudconfig;

/**
 * Stand-in for the remote-config SDK: there is no config server, so every read returns the caller's default.
 * CloudConfigValues, DeepCloudConfig and CloudConfigReader are the same API under three names.
 */
public class CloudConfigValues {

    public static int getIntValue(int function, String section, String key, int defValue) {
        return defValue;
    }

    public static long getLongValue(int function, String section, String key, long defValue) {
        return defValue;
    }

    public static boolean getBooleanValue(int function, String section, String key, boolean defValue) {
        return defValue;
    }

    public static String getStringValue(int function, String section, String key, String defValue) {
        return defValue;
    }
}
