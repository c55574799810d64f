package com.cmcm.ad.interfaces;

/**
 * Stand-in for the ad SDK (not here): a load error.
 */
public class AdLoadError {
    private final String message;

    public AdLoadError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
