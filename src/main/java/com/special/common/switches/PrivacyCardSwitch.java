/*
 * Home card switch whose isEnabled returns true unconditionally.
 */
package com.special.common.switches;

/**
 * 首页卡片开关
 */
public class PrivacyCardSwitch {
    public static final PrivacyCardSwitch INSTANCE = new PrivacyCardSwitch();

    public boolean isEnabled() {
        return true;
    }
}
