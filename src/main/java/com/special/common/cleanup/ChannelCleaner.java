package com.special.common.cleanup;

/**
 * 渠道功能开关；release 回到默认（打开）
 */
public enum ChannelCleaner {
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
