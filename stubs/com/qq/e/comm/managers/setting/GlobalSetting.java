package com.qq.e.comm.managers.setting;

/**
 * Stand-in for the GDT ad SDK's global settings: keeps the custom Activity class names.
 */
public class GlobalSetting {
    private static String portraitActivity;
    private static String rewardVideoActivity;

    public static void setCustomPortraitActivityClassName(String name) {
        portraitActivity = name;
    }

    public static void setCustomRewardvideoPortraitActivityClassName(String name) {
        rewardVideoActivity = name;
    }
}
