package com.cmcm.ad.core.bean;

/**
 * Stand-in for the ad SDK's ad info.
 */
public interface AdInfo {

    byte getAdType();
}
