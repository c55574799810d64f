package com.special.common.cleanup;

/**
 * 功能开关，首页退出时 release
 */
public class DataCleaner {
    public static final DataCleaner INSTANCE = new DataCleaner();

    public boolean isEnabled() {
        return true;
    }

    public void release() {
    }
}
