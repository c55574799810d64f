package adsdk.api.base.core.callback;

import com.cmcm.ad.interfaces.AdItem;
import com.cmcm.ad.interfaces.AdLoadError;

import java.util.List;

/**
 * Stand-in for the ad SDK (not here): load callback.
 */
public interface AdLoadCallback {
    void onLoaded(List<AdItem> items);

    void onFailed(AdLoadError error);
}
