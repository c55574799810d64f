package com.ijinshan.cloudconfig.deepcloudconfig;

/**
 * Stand-in for the remote-config client (no config server here): every read returns the caller's default.
 */
public class CloudConfigHelper {

    public static int getIntValue(int function, String section, String key, int def) {
        return def;
    }

    public static long getLongValue(int function, String section, String key, long def) {
        return def;
    }

    public static boolean getBooleanValue(int function, String section, String key, boolean def) {
        return def;
    }

    public static String getStringValue(int function, String section, String key, String def) {
        return def;
    }
}
