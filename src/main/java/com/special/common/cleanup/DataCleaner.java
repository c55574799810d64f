package com.special.common.cleanup;

/**
 * 数据清理开关；release 回到默认（打开）
 */
public enum DataCleaner {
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
