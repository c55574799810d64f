package com.cmcm.ad;

import com.special.base.application.BaseApplication;

/**
 * Stand-in for the ad SDK (not here): ad config getters.
 */
public class AdUtil {

    public static String getAppKey() {
        return BaseApplication.getContext().getPackageName();
    }

    public static String getDefaultPlacement() {
        return "placement_5";
    }
}
