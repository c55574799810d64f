package com.special.common.device;

/**
 * 构建与设备检查。本构建不属于任何渠道机型，机型码为 0
 */
public class DeviceChecks {

    public static int getModelCode() {
        return 0;
    }

    public static boolean isCleanEnabled() {
        return true;
    }

    public static boolean isHomeEnabled() {
        return false;
    }
}
