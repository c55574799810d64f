/*
 * Exposes one eagerly created CacheCleaner as INSTANCE; all behaviour comes from CleanupSwitch.
 */
package com.special.common.cleanup;

import com.special.common.settings.CleanupSwitch;

/**
 * 缓存清理开关
 */
public final class CacheCleaner extends CleanupSwitch {
    public static final CacheCleaner INSTANCE = new CacheCleaner();
}
