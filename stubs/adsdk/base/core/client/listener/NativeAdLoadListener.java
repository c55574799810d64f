package adsdk.base.core.client.listener;

import com.cmcm.ad.interfaces.AdError;
import com.cmcm.ad.interfaces.NativeAd;

import java.util.List;

/** Stand-in for the ad SDK core's native-ad load callback. */
public interface NativeAdLoadListener {
    void onAdsLoaded(List<NativeAd> ads);

    void onAdsFailed(AdError error);
}
