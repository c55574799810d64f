package com.cmcm.ad.mediation;

/**
 * Stand-in for the mediation SDK's switch: mediation is off (no ad network here).
 */
public class MediationConfig {

    public static boolean isMediationEnabled() {
        return false;
    }

    public static boolean isEnabled() {
        return isMediationEnabled();
    }
}
