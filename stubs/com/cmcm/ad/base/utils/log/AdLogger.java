// Stand-in for the ad SDK's logger (com.cmcm.ad.base.utils.log.AdLogger); the same logger was
// also imported as com.cmcm.ad.core.util.log.AdLogger. Writes to android.util.Log.
package com.cmcm.ad.base.utils.log;

import android.util.Log;

public class AdLogger {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
