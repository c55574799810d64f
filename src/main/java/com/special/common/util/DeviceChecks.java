package com.special.common.util;

import android.os.Build;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * ROM 检查：限制后台启动的厂商 ROM，以及非原生 ROM
 */
public class DeviceChecks {
    private static final List<String> RESTRICTED = Arrays.asList("xiaomi", "huawei", "honor", "oppo", "vivo", "meizu");

    public static boolean isRestrictedRom() {
        return RESTRICTED.contains(Build.MANUFACTURER.toLowerCase(Locale.US));
    }

    public static boolean isCustomRom() {
        return !Build.FINGERPRINT.startsWith("google/") && !Build.FINGERPRINT.contains("generic");
    }
}
