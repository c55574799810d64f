package com.cmcm.ad;

/**
 * Stand-in for the ad SDK's placement-id table (second part).
 */
public class O0000OOo {

    public static String O000Ooo0() {
        return "O000Ooo0";
    }
}
