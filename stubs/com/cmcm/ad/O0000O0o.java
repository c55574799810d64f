package com.cmcm.ad;

/**
 * Stand-in for the ad SDK's ad-page UI settings.
 */
public class O0000O0o {

    public static class O000000o_2 {

        private static final O000000o_2 instance = new O000000o_2();
        private String sceneTitle;

        public static O000000o_2 O000000o() {
            return instance;
        }

        /** Title of the scene that the next ad page names. */
        public void O000000o(String title) {
            sceneTitle = title;
        }
    }
}
