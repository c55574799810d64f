package com.cmcm.ad.interfaces;

/** Stand-in for the ad SDK's ad-view callback (an outside ad service, not rebuilt here). */
public interface AdOperatorListener {
}
