/*
 * Exposes one eagerly created ChannelCleaner as INSTANCE; all behaviour comes from CleanupSwitch.
 */
package com.special.common.cleanup;

import com.special.common.settings.CleanupSwitch;

/**
 * 渠道功能开关
 */
public final class ChannelCleaner extends CleanupSwitch {
    public static final ChannelCleaner INSTANCE = new ChannelCleaner();
}
