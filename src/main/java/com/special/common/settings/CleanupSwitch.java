/*
 * Process-wide on/off flag that starts enabled; release restores it to enabled.
 */
package com.special.common.settings;

/**
 * 清理功能开关；release 回到默认（打开）。common.cleanup 的几个开关与它同形
 */
public class CleanupSwitch {
    public static final CleanupSwitch INSTANCE = new CleanupSwitch();

    /**
     * volatile so a change made on one thread is seen by readers on other threads.
     */
    private volatile boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void release() {
        enabled = true;
    }
}
