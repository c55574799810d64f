package com.cmcm.ad;

/**
 * Stand-in for the ad SDK's settings: keeps the config provider it is handed.
 */
public class AdSettings {
    private static Object provider;

    public static void setProvider(Object configProvider) {
        provider = configProvider;
    }
}
