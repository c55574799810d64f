package com.cmcm.ad.interfaces;

/**
 * Stand-in for the ad SDK's global "ad closed" listener holder.
 */
public class O00000o {

    private static O000000o_2 listener;

    public interface O000000o_2 {
        void O000000o();
    }

    public static void O000000o(O000000o_2 closeListener) {
        listener = closeListener;
    }

}
