package com.cmcm.ad.interfaces;

/**
 * Stand-in for the ad SDK's load error.
 */
public class O0000o00 {
    private final int code;

    public O0000o00(int code) {
        this.code = code;
    }

    public int O000000o() {
        return code;
    }
}
