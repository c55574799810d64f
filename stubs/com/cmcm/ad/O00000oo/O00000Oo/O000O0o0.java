package com.cmcm.ad.O00000oo.O00000Oo;

/**
 * Stand-in for the ad SDK's activity-type ad load listener.
 */
public interface O000O0o0 {

    void O000000o(int code, String message);

    void O000000o(O000O00o ad);
}
