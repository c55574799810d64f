package com.cmcm.ad;

/**
 * Stand-in for the ad SDK's placement-id table (ad services are not rebuilt here).
 */
public class O00000o0_2 {

    public static class O000000o_2 {
        public static String O00000oo = "O00000oo";
        public static String O000OO = "O000OO";

        /** Placement id of the photo-recovery video ad. */
        public static String O0000Oo() {
            return "picture_recovery_video";
        }
    }
}
