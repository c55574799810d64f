/*
 * Exposes one eagerly created DataCleaner as INSTANCE; all behaviour comes from CleanupSwitch.
 */
package com.special.common.cleanup;

import com.special.common.settings.CleanupSwitch;

/**
 * 数据清理开关
 */
public final class DataCleaner extends CleanupSwitch {
    public static final DataCleaner INSTANCE = new DataCleaner();
}
