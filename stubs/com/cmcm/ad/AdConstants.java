package com.cmcm.ad;

/** Stand-in for the ad SDK's placement constants (an outside ad service, not rebuilt here). */
public final class AdConstants {

    public static final class PosIds {
        public static final String HOME_FLOAT = "home_float";

        public static String homeInterstitial() {
            return "home_interstitial";
        }
    }

    public static final class PlacementIds {
        public static final String DEFAULT = "default";
    }
}
