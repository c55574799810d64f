/*
 * Reports whether the device needs separate vendor screen broadcasts; isEnabled returns false
 * unconditionally.
 */
package com.special.common.flags;

/**
 * 设备标记：需要另听厂商亮灭屏广播的设备；本机没有这类标记
 */
public class DeviceFlags {

    public static boolean isEnabled() {
        return false;
    }
}
