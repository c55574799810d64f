package com.ijinshan.cloudconfig.deepcloudconfig;

/**
 * Stand-in for the remote-config library. There is no config server: every read returns the caller's default.
 */
public class DeepCloudConfig {

    public static int getIntValue(int func, String section, String key, int defValue) {
        return defValue;
    }

    public static long getLongValue(int func, String section, String key, long defValue) {
        return defValue;
    }

    public static boolean getBooleanValue(int func, String section, String key, boolean defValue) {
        return defValue;
    }

    public static String getStringValue(int func, String section, String key, String defValue) {
        return defValue;
    }
}
