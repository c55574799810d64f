package com.cmcm.ad.mediation;

/**
 * Stand-in for the ad SDK (not here): mediation switch; no mediation SDK is here, so it is off.
 */
public class MediationConfig {

    public static boolean isMediationEnabled() {
        return false;
    }

    public static boolean isEnabled() {
        return isMediationEnabled();
    }
}
