/*
 * Turns the AssistantActivity component of this package on or off through PackageManager without
 * killing the app process.
 */
package com.special.common.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import app.ad.dialog.AssistantActivity;

/**
 * 启用/停用助手页组件
 */
public class ComponentHelper {

    public static void setComponentEnabled(Context context, boolean enabled) {
        // Sets an explicit enabled or disabled state, which overrides the manifest default until
        // it is set again.
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, AssistantActivity.class),
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
