package com.cmcm.ad;

/**
 * Stand-in: readable names of the ad SDK's placement ids ({@link O00000o0_2}).
 */
public class AdTypes {

    public static class PosIds {
        public static final String PRIMARY = O00000o0_2.O000000o_2.O0000O0o;
        public static final String BATTERY = O00000o0_2.O000000o_2.O0000OOo_3;
        public static final String SECONDARY = O00000o0_2.O000000o_2.O000O00o;
        public static final String BACKUP = O00000o0_2.O000000o_2.O000OOoo;
    }
}
