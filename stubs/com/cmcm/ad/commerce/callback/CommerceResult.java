package com.cmcm.ad.commerce.callback;

/**
 * Stand-in for the ad SDK (not here): result of rendering commerce content.
 */
public class CommerceResult {
    private final String key;

    public CommerceResult(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
