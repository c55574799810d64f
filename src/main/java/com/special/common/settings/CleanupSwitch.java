package com.special.common.settings;

/**
 * 清理功能开关
 */
public enum CleanupSwitch {
    INSTANCE;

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
