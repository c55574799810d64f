package com.special.common.util;

/**
 * 机型 / ROM 检查；需要特殊处理的 ROM 名单不在本项目中，各项均为否。构建与网络检查见父类
 */
public class DeviceChecks extends com.special.common.device.DeviceChecks {

    public static boolean isRestricted1() {
        return false;
    }

    public static boolean isRestricted2() {
        return false;
    }

    public static boolean isRestricted3() {
        return false;
    }

    public static boolean isRestricted4() {
        return false;
    }

    public static boolean isRestricted5() {
        return false;
    }

    public static boolean isRestricted6() {
        return false;
    }

    public static boolean isRestricted7() {
        return false;
    }

    public static boolean isRestricted8() {
        return false;
    }

    public static boolean isRestricted9() {
        return false;
    }

    public static boolean isRestricted10() {
        return false;
    }

    public static boolean isRestricted11() {
        return false;
    }

    public static boolean isRestricted12() {
        return false;
    }

    public static boolean isRestricted13() {
        return false;
    }

    public static boolean isRestricted14() {
        return false;
    }

    public static boolean isRestricted15() {
        return false;
    }

    public static boolean isRestricted16() {
        return false;
    }

    public static boolean isRestricted17() {
        return false;
    }

    public static boolean isRestricted18() {
        return false;
    }

    public static boolean isRestricted19() {
        return false;
    }

    public static boolean isRestrictedRom() {
        return false;
    }

    public static boolean isCustomRom() {
        return false;
    }
}
