/*
 * Supplies process-wide values through static getters for callers that build reports. Channel,
 * user id and device id live in static fields that start as empty strings and change only through
 * their setters, so callers see an empty string until those setters run. Version code, app name,
 * device model and MAC address are read from the utility classes on every call. The SDK level
 * comes from Build.VERSION. The remaining getters return fixed zeros, empty strings or a constant
 * stamp.
 */
package com.special.kinfoc;

import android.content.Context;
import android.os.Build;

import com.special.utils.AppInfoUtil;
import com.special.utils.DeviceInfoUtil;
import com.special.utils.PackageUtils;

public class KinfocConfig {
    /**
     * Shared by every caller in the process; a setter given null stores null, and the matching
     * getter then returns it.
     */
    private static String channel = "";
    private static String userId = "";
    private static String deviceId = "";

    public static String getChannel() {
        return channel;
    }

    public static void setChannel(String channel) {
        KinfocConfig.channel = channel;
    }

    public static void setDeviceId(String deviceId) {
        KinfocConfig.deviceId = deviceId;
    }

    public static void setUserId(String userId) {
        KinfocConfig.userId = userId;
    }

    /**
     * Not cached; each call goes back to PackageUtils.
     */
    public static int getVersionCode(Context context) {
        return PackageUtils.getVersionCode(context);
    }

    public static String getAppName(Context context) {
        return AppInfoUtil.getAppName(context);
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getDeviceModel() {
        return DeviceInfoUtil.getDeviceModel();
    }

    public static String getMacAddress() {
        return DeviceInfoUtil.getMacAddress();
    }

    public static String getUserId() {
        return userId;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    /**
     * The reserved getters return constants and read no state.
     */
    public static short getReservedShort1() {
        return 0;
    }

    public static String getReservedString1() {
        return "";
    }

    public static short getReservedShort2() {
        return 0;
    }

    public static byte getReservedByte1() {
        return 0;
    }

    public static String getBuildStamp() {
        return "20220516181130";
    }

    public static String getReservedString2() {
        return "";
    }

    public static String getReservedString3() {
        return "";
    }

    public static String getReservedString4() {
        return "";
    }

    public static String getReservedString5() {
        return "";
    }

    public static int getReservedInt() {
        return 0;
    }

    public static byte getReservedByte2() {
        return 0;
    }

    public static String getReservedString6() {
        return "";
    }

    public static byte getReservedByte3() {
        return 0;
    }

    public static String getReservedString7() {
        return "";
    }

    public static String getReservedString8() {
        return "";
    }

    public static byte getReservedByte4() {
        return 0;
    }

    public static String getReservedString9() {
        return "";
    }
}
