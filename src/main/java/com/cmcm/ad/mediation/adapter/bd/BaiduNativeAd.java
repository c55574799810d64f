/*
 * Wraps one Baidu NativeResponse as a GroMore custom native ad. The constructor copies the
 * response's text, image, package and size fields into the GroMore base, derives an interaction
 * type and an image mode, and forwards a positive eCPM as the bidding price.
 * registerViewForInteraction runs the base registration first, then hands the container to Baidu
 * and relays Baidu's click and exposure callbacks to GroMore as click and show events. Readiness
 * comes from Baidu's isAdAvailable, checked with the context given at construction, and the pause,
 * resume and destroy hooks call the base and then log.
 */
package com.cmcm.ad.mediation.adapter.bd;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.cmcm.ad.base.utils.log.AdLogger;
import com.cmcm.ad.mediation.constants.TaskRunner;

import java.util.List;

public class BaiduNativeAd  extends GMCustomNativeAd {


    /**
     * The Baidu response this ad reads from, used again when registering views and when checking
     * readiness; the constructor dereferences the parameter without a null check, so it must be
     * non-null there.
     */
    private final NativeResponse mNativeResponse;
    private final Context mContext;

    private static final String TAG = "CleanMediationSDK_" + BaiduNativeAd.class.getSimpleName();


    public BaiduNativeAd(Context context,GMAdSlotNative mSlot, NativeResponse response) {
        mNativeResponse = response;
        mContext = context;

        setImageUrl(response.getImageUrl());
        setTitle(response.getTitle());
        setIconUrl(response.getIconUrl());
        setSource(response.getBrandName()); // 广告来源
        setImageUrl(response.getImageUrl()); // 大图url
        setImageHeight(response.getMainPicHeight());
        setImageWidth(response.getMainPicWidth());

        setPackageName(response.getAppPackage());
        // The interaction type is 4 when the response carries all four app fields checked by
        // isDownloadAd, and 3 otherwise.
        setInteractionType(getInteractionType(response));

        // The image mode is picked by style type first, and style 37 or video material gives 5
        // only when neither earlier group matched; a response matching no branch, such as style
        // type 1 with non-video material, gets no setAdImageMode call.
        if (response.getStyleType() == 28 || response.getStyleType() == 29
                || response.getStyleType() == 30 || response.getStyleType() == 33
                || response.getStyleType() == 34) {
            setAdImageMode(3);
        } else if (response.getStyleType() == 35
                || response.getStyleType() == 36) {
            setAdImageMode(4);
        } else if (response.getStyleType() == 37
                || response.getMaterialType() == NativeResponse.MaterialType.VIDEO) {
            setAdImageMode(5);
        }

        // The eCPM string is parsed as a double, so "12.5" gives a bidding price of 12.5; an
        // empty, unparsable or non-positive value sets no price.
        String eCPMLevel =  mNativeResponse.getECPMLevel();
        if (eCPMLevel != null && !TextUtils.isEmpty(eCPMLevel)) {
            double price = 0;
            try {
                price = Double.parseDouble(eCPMLevel);
            }
            catch (NumberFormatException ignore) { }

            if (price > 0) {
                setBiddingPrice(price);
            }
        }
    }

    //获取广告的交互类型：
    private int getInteractionType(NativeResponse response) {
        int interactionType = 3;
        if (isDownloadAd(response)) {
            interactionType = 4;
        }
        return interactionType;
    }
    /**
     * True only when the version, publisher, privacy link and permission link are all non-empty;
     * one empty field makes the ad type 3.
     */
    private boolean isDownloadAd(NativeResponse response){
        return  (!TextUtils.isEmpty(response.getAppVersion()) &&
                !TextUtils.isEmpty(response.getPublisher()) &&
                !TextUtils.isEmpty(response.getAppPrivacyLink()) &&
                !TextUtils.isEmpty(response.getAppPermissionLink()));
    }

    @Override
    public void registerViewForInteraction(final ViewGroup containerView,  final List<View> clickViews, final List<View> creativeViews, final GMViewBinder binder) {
        super.registerViewForInteraction(containerView, clickViews, creativeViews, binder);
        AdLogger.log(TAG, " 百度Bid registerViewForInteraction");

        // The Baidu registration is posted through TaskRunner instead of running inline, so it can
        // run after this method returns; the null check inside is the only guard before Baidu is
        // called.
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                if (mNativeResponse == null) {
                    return;
                }

                // Only the click and exposure callbacks reach GroMore, through callNativeAdClick
                // and callNativeAdShow; exposure failure, status changes and union clicks are only
                // logged.
                mNativeResponse.registerViewForInteraction(containerView, new NativeResponse.AdInteractionListener(){

                    @Override
                    public void onAdClick() {

                        AdLogger.log(TAG, " 百度Bid onAdClick");
                        callNativeAdClick();
                    }

                    @Override
                    public void onADExposed() {
                        AdLogger.log(TAG, " 百度Bid onADExposed");
                        callNativeAdShow();
                    }

                    @Override
                    public void onADExposureFailed(int reason) {
                        AdLogger.log(TAG, " 百度Bid onADExposureFailed : "+ reason );
                    }

                    @Override
                    public void onADStatusChanged() {
                        AdLogger.log(TAG, " 百度Bid onADStatusChanged");
                    }

                    @Override
                    public void onAdUnionClick() {
                        AdLogger.log(TAG, " 百度Bid onAdUnionClick");
                    }
                });
            }
        });

    }


    @Override
    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        // 广告是否可用：以百度广告的可用状态为准
        if (mNativeResponse != null && mNativeResponse.isAdAvailable(mContext)) {
            return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
        }
        return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    @Override
    public boolean hasDislike() {
        return true;
    }
    @Override
    public void onPause() {
        super.onPause();
        AdLogger.log(TAG, " 百度Bid onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        AdLogger.log(TAG, " 百度Bid onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdLogger.log(TAG, " 百度Bid onDestroy");
    }
}
