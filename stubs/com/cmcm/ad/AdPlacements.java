/*
 * Fixed placement id strings: ids 6, 7 and the splash id come from methods, the rest from
 * constants.
 */
package com.cmcm.ad;

/**
 * Stand-in for the ad SDK (not here): placement ids.
 */
public class AdPlacements {
    public static class Ids {
        public static final String PLACEMENT_1 = "placement_1";
        public static final String PLACEMENT_2 = "placement_2";
        public static final String PLACEMENT_3 = "placement_3";
        public static final String PLACEMENT_4 = "placement_4";
        public static final String PLACEMENT_8 = "placement_8";
        public static final String PLACEMENT_9 = "placement_9";
        public static final String PLACEMENT_10 = "placement_10";
        public static final String PLACEMENT_11 = "placement_11";
        public static final String PLACEMENT_12 = "placement_12";
        public static final String PLACEMENT_13 = "placement_13";
        public static final String PLACEMENT_14 = "placement_14";

        public static String getPlacement6() {
            return "placement_6";
        }

        public static String getPlacement7() {
            return "placement_7";
        }

        public static String getSplashPlacement() {
            return "placement_splash";
        }
    }
}
