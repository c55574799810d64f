package com.cmcm.ad.ui.view;

/**
 * Stand-in for the ad SDK's ad-view option provider (button text and the like, by key).
 */
public interface AdViewOptionProvider {

    Object getOption(Object... params);
}
