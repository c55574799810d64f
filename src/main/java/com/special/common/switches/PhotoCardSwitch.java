/*
 * Home card switch whose isEnabled returns true unconditionally.
 */
package com.special.common.switches;

/**
 * 首页卡片开关
 */
public class PhotoCardSwitch {
    public static final PhotoCardSwitch INSTANCE = new PhotoCardSwitch();

    public boolean isEnabled() {
        return true;
    }
}
