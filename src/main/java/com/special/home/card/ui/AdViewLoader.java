/*
 * Builds one ad view for a placement through the ad SDK and falls back to the default placement
 * when none is found. It returns null when no ad item or view can be produced. The last item and
 * view are kept in fields and replaced on each call.
 */
package com.special.home.card.ui;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.cmcm.ad.AdConstants;
import com.cmcm.ad.AdSdk;
import com.cmcm.ad.interfaces.AdItem;
import com.cmcm.ad.interfaces.AdOperatorListener;
import com.special.home.StringDecryptor;

public class AdViewLoader {

    private AdItem adItem;
    private Activity activity;

    public AdViewLoader(Activity activity) {
        this.activity = activity;
    }

    View adView;


    /**
     * @param placementId
     * @return
     */
    public View loadAdView(String placementId, int freshMode, AdOperatorListener adListener) {

        adItem = AdSdk.getAdManager().getAd(placementId, true);
        Log.v(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") + placementId);

        if (adItem == null) {//没有找到placementId对应的广告，使用默认广告
            adItem = AdSdk.getAdManager().getAd(AdConstants.PlacementIds.DEFAULT, true);
        }
        Log.v(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") + (adItem == null));
        if (adItem == null) {
            return null;
        }

        // The fresh mode is applied to the item before the view is created from it.
        adItem.setFreshMode(freshMode);

        com.cmcm.ad.ui.view.operator.AdOperatorView aop = AdSdk.getAdManager()
                .createAdView(activity, adItem, null, null);
        if (aop == null) {
            return null;
        }
        // Attaches the listener, prepares the view, then caches its View in adView and returns it.
        aop.setAdOperatorListener(adListener);
        aop.prepare();
        adView = aop.getView();
        return adView;
    }
}
