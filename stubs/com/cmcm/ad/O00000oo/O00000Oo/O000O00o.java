package com.cmcm.ad.O00000oo.O00000Oo;

import com.cmcm.ad.core.bean.AdInfo;
import com.cmcm.ad.interfaces.O0000O0o;

/**
 * Stand-in for the ad SDK's loaded activity-type (interstitial/video) ad.
 */
public interface O000O00o extends O0000O0o, AdInfo {
}
