package com.cmcm.ad.core.util.log;

import android.util.Log;

/**
 * Stand-in for the ad SDK's logger.
 */
public class AdLogger {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
