package com.iwangding.basis;

import android.content.Context;

/** Stand-in for the broadband speed-test SDK's entry point; it keeps the ids it is given. */
public final class IWangDing {
    private static String appId;
    private static String deviceId;

    public static void initialize(Context context, String appId, String appKey, String deviceId) {
        IWangDing.appId = appId;
        IWangDing.deviceId = deviceId;
    }
}
