/*
 * Describes an optional screen on/off and refresh event source. isSupported returns false
 * unconditionally.
 */
package com.special.common.monitor;

/**
 * 系统状态监视：设备另有亮灭屏/刷新事件源时由它回调 Callback
 */
public class StateMonitor {

    public interface Callback {
        void onToggle(boolean shouldShow);

        void onRefresh();
    }

    /** 本机没有另外的事件源 */
    public static boolean isSupported() {
        return false;
    }
}
