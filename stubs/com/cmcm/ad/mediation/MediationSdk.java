package com.cmcm.ad.mediation;

import android.content.Context;

/**
 * Stand-in for the mediation SDK's start-up: records that it was started.
 */
public class MediationSdk {
    private static boolean started;

    public static void init(Context context) {
        started = true;
    }
}
