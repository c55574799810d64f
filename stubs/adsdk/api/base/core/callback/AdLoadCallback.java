package adsdk.api.base.core.callback;

import com.cmcm.ad.interfaces.AdError;
import com.cmcm.ad.interfaces.AdItem;
import com.cmcm.ad.interfaces.AdLoadError;
import com.cmcm.ad.interfaces.IAd;

import java.util.List;

/**
 * Stand-in for the ad SDK (not here): native-ad load callback. The native-ad manager calls
 * onAdsLoaded / onAdLoadFailed, which reaches each readable pair that callers override;
 * the facade (AdManager.loadAds) calls onLoaded / onFailed.
 */
public abstract class AdLoadCallback {

    public void onLoaded(List<AdItem> items) {
    }

    public void onFailed(AdLoadError error) {
    }

    public void onAdsLoaded(List<IAd> ads) {
        onAdLoaded(ads);
    }

    public void onAdLoadFailed(AdError error) {
        onLoadFailed(error);
    }

    public void onLoadFailed(AdError error) {
        onAdFailed(error);
    }

    public void onAdLoaded(List<IAd> ads) {
    }

    public void onAdFailed(AdError error) {
    }
}
