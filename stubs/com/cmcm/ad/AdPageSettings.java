package com.cmcm.ad;

/**
 * Stand-in for the ad SDK's ad-page UI settings.
 */
public class AdPageSettings {

    private static final AdPageSettings instance = new AdPageSettings();
    private String sceneTitle;

    public static AdPageSettings getInstance() {
        return instance;
    }

    /** Title of the scene that the next ad page names. */
    public void setSceneTitle(String title) {
        sceneTitle = title;
    }
}
