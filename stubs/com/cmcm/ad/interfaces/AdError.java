package com.cmcm.ad.interfaces;

/**
 * Stand-in for the ad SDK's load error.
 */
public class AdError {
    private final int code;

    public AdError(int code) {
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }

    public String getMessage() {
        return "ad error " + getErrorCode();
    }
}
