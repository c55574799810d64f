package com.cmcm.ad.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

/** Stand-in for the ad SDK's environment helper: the app's own version code. */
public final class AdEnvUtil {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
