package com.iwangding.basis.util;

import android.content.Context;
import android.provider.Settings;

/** Stand-in for the speed-test SDK's device id helper: the device's ANDROID_ID. */
public final class BuildUtil {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
