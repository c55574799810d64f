package com.cmcm.ad;

/**
 * Stand-in for the ad SDK's placement-id table (ad services are not rebuilt here).
 */
public class AdTypes {

    public static class PosIds {

        public static final String PRIMARY = "O0000O0o";
        public static final String BATTERY = "O0000OOo";
        public static final String SECONDARY = "O000O00o";
        public static final String BACKUP = "O000OOoo";
        public static final String O0000Ooo = "O0000Ooo";
        public static final String CLEAN_CARD = "O0000OoO";
        public static final String O0000o00 = "O0000o00";
        public static final String O0000o0 = "O0000o0";
        public static final String O000OO = "O000OO";
        public static final String O00000o = "O00000o";
        public static final String O000O0OO_2 = "O000O0OO";
        public static final String O00000oo = "O00000oo";

        /** Placement id of the photo-recovery video ad. */
        public static String pictureRecoveryVideo() {
            return "picture_recovery_video";
        }

        public static String cleanFailResult() {
            return "O00000Oo";
        }

        public static String O000000o() {
            return "O000000o";
        }

        /** Placement id of the out-of-app activity-type ad. */
        public static String outSceneActivityAd() {
            return "O0000o0O";
        }
    }
}
