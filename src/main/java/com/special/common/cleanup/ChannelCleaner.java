package com.special.common.cleanup;

/**
 * 功能开关，首页退出时 release
 */
public class ChannelCleaner {
    public static final ChannelCleaner INSTANCE = new ChannelCleaner();

    public boolean isEnabled() {
        return true;
    }

    public void release() {
    }
}
