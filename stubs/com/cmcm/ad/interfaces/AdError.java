package com.cmcm.ad.interfaces;

/** Stand-in for the ad SDK's load error (an outside ad service, not rebuilt here). */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
