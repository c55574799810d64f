/*
 * Loads Baidu feed ads for GroMore and takes part in its bidding. load checks the service config,
 * clears and then reapplies a bid floor read from the custom adapter JSON, sets the Baidu app sid
 * and the request size, and wraps each returned NativeResponse in a BaiduNativeAd before reporting
 * success. Baidu failures and no-fill become load failures carrying Baidu's code and message.
 * receiveBidResult later reports the win or a loss reason to the last loaded response and compares
 * its eCPM with the stored floor, so it depends on the state left by load.
 */
package com.cmcm.ad.mediation.adapter.bd;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.bytedance.msdk.api.BaiduRequestParameters;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption;
import com.cmcm.ad.base.utils.log.AdLogger;
import com.cmcm.ad.mediation.constants.MediationCodes;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GroMoreBaiduNativeAdapter extends GMCustomNativeAdapter {

    private static final String TAG = "CleanMediationSDK_" + GroMoreBaiduNativeAdapter.class.getSimpleName();
    /**
     * The last response from the most recent load; receiveBidResult reports only to this one, so
     * when Baidu returns several ads, only the final one in the list gets the bid outcome.
     */
    private NativeResponse mBaiduAd;
    /**
     * The floor sent to Baidu for the current load, kept for the below-floor check in
     * receiveBidResult; 0 means no floor.
     */
    private int mBidFloorPrice = 0; //bid floor price

    @Override
    public void load(final Context context, final GMAdSlotNative gmAdSlotNative, GMCustomServiceConfig serviceConfig) {
        // A null config fails at once with ERROR_INVALID_CONFIG and an empty message, before any
        // Baidu call.
        if (serviceConfig == null) {
            callLoadFail(new GMCustomAdError(MediationCodes.ErrorCode.ERROR_INVALID_CONFIG, ""));
            return;
        }

        // Clearing the floor first keeps a floor from an earlier load from carrying over when the
        // new config has no valid bid_floor.
        resetBidFloorPrice();

        AdLogger.log(TAG, " 百度Bid  Thread = " + Thread.currentThread().getName() + "   start request Ad"
                + " serviceConfig = " + serviceConfig);

        // 广告位ID，必带参数
        final BaiduNativeManager baiduNativeManager = new BaiduNativeManager(context,  serviceConfig.getADNNetworkSlotId());

        //Bid
        setBidFloorPrice(baiduNativeManager, serviceConfig);

        // 加载广告，list返回可能有多条广告
        if (gmAdSlotNative.getGMAdSlotBaiduOption() != null) {
            baiduNativeManager.setAppSid(gmAdSlotNative.getGMAdSlotBaiduOption().getAppSid());
        }

        baiduNativeManager.loadFeedAd(createRequestParameters(gmAdSlotNative), new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                AdLogger.log(TAG, " 百度Bid receive ad [onNativeLoad]");

                List<GMCustomNativeAd> ads = new ArrayList<>();
                for (NativeResponse response : list) {
                    // This field is overwritten on every pass, so after the loop it holds the last
                    // response; an empty list reports success with no ads and leaves the previous
                    // value.
                    mBaiduAd = response;
                    ads.add(new BaiduNativeAd(context, gmAdSlotNative, response));
                }
                callLoadSuccess(ads);
            }

            @Override
            public void onNativeFail(int code, String message) {
                AdLogger.log(TAG, " 百度Bid request ad onNativeFail i = " + code + " s = " + message);
                callLoadFail(new GMCustomAdError(code, message));
            }

            @Override
            public void onNoAd(int code, String message) {
                AdLogger.log(TAG, " 百度Bid request ad onNoAd i = " + code + " s = " + message);
                callLoadFail(new GMCustomAdError(code, message));
            }

            @Override
            public void onVideoDownloadSuccess() {
                AdLogger.log(TAG, " 百度Bid onVideoDownloadSuccess");
            }

            @Override
            public void onVideoDownloadFailed() {
                AdLogger.log(TAG, " 百度Bid onVideoDownloadFailed");
            }

            @Override
            public void onLpClosed() {
                AdLogger.log(TAG, " 百度Bid onLpClosed");
            }

        });



    }

    /**
     * create Baidu Parameters 创建百度请求参数
     * If the media passes in the width and height of the demand slot, it will try to pass in Baidu, if not, it will not be passed in
     * If the media passes in Baidu-specific demand parameters, try to pass in Baidu
     */
    private RequestParameters createRequestParameters(GMAdSlotNative gmAdSlotNative) {
        RequestParameters.Builder builder = new RequestParameters.Builder();
        GMAdSlotBaiduOption baiduOption = gmAdSlotNative.getGMAdSlotBaiduOption();
        // A Baidu option with request parameters takes precedence: its width and height are passed
        // as given, even when zero, and the slot's own size is ignored.
        if (baiduOption != null && baiduOption.getBaiduRequestParameters() != null) { //优先媒体透传配置
            BaiduRequestParameters baiduRequestParameters = baiduOption.getBaiduRequestParameters();
            int width = baiduRequestParameters.getWidth();
            int height = baiduRequestParameters.getHeight();
            builder.setWidth(width).setHeight(height);
            return builder.build();
        }

        int width = gmAdSlotNative.getWidth() > 0 ? gmAdSlotNative.getWidth() : 0;
        int height = gmAdSlotNative.getHeight() > 0 ? gmAdSlotNative.getHeight() : 0;
        // The slot size is used only when both sides are positive, so a 600 by 0 slot sends no
        // size at all.
        if (width > 0 && height > 0) {
            builder.setWidth(width).setHeight(height);
        }
        return builder.build();
    }

    private void resetBidFloorPrice() {
        mBidFloorPrice = 0;
    }

    //Set baidu bidding floor price
    private void setBidFloorPrice(BaiduNativeManager baiduNativeManager, GMCustomServiceConfig serviceConfig) {
        String json = serviceConfig.getCustomAdapterJson();
        //信息有效性判断
        if (TextUtils.isEmpty(json)) {
            return;
        }
        // The JSON must be a flat object of string values; for example {"bid_floor":"50"} sets a
        // floor of 50 both in this field and on the Baidu manager.
        Map<String, String> maps = new Gson().fromJson(
                json, new TypeToken<Map<String, String>>() {}.getType()
        );

        if (maps.isEmpty()) {
            return;
        }

        String key = "bid_floor";
        String bidFloorStr = maps.get(key);
        if (TextUtils.isEmpty(bidFloorStr)) {
            return;
        }
        // A value such as "50.5" fails the integer parse and leaves the floor at 0, so Baidu gets
        // no floor and the loss check skips the below-floor case.
        try {
            mBidFloorPrice = Integer.parseInt(bidFloorStr);
            baiduNativeManager.setBidFloor(mBidFloorPrice);
        }
        catch (NumberFormatException e) {
            // bid floor price is not a valid integer
        }
    }

    /**
     * True when GroMore's bidding type equals 1.
     */
    public boolean isClientBidding() {
        return this.getBiddingType() == 1;
    }

    /**
     * @param isWin      true means that the current bidding was successful, and false means that the current bidding has failed.
     * @param winPrice   the winning price
     * @param lossReason reason code of a failed bid
     * @param extra      extra bidding information
     */
    @Override
    public void receiveBidResult(boolean isWin, double winPrice, int lossReason, Map<String, Object> extra) {
        super.receiveBidResult(isWin, winPrice, lossReason, extra);

        if (mBaiduAd == null) { //return directly if ad not loaded
            return;
        }

        String eCPMLevelStr = mBaiduAd.getECPMLevel();
        int eCPMLevel = 0;

        try {
            // The eCPM is parsed as an integer here, unlike the double parse in BaiduNativeAd, so
            // a value like "12.5" leaves eCPMLevel at 0 and a loss is reported as NO_PRICE.
            eCPMLevel = Integer.parseInt(eCPMLevelStr);
        }
        catch (NumberFormatException ignore) { } //ignore here and return at biddingFail

        if (isWin) { // Bid success, reporting interface
            // A win passes Baidu's own eCPM string back, not the GroMore winPrice.
            mBaiduAd.biddingSuccess(eCPMLevelStr);
        }
        else {
            // Loss reasons are checked in order: no usable price, then below the floor, then
            // GroMore's loss code; each branch reports exactly once.
            if ((TextUtils.isEmpty(eCPMLevelStr)) || eCPMLevel == 0 ) { // price is null
                mBaiduAd.biddingFail(MediationCodes.BiddingFailReason.NO_PRICE);
                return;
            }

            // For example, a floor of 50 and an eCPM of 30 reports BELOW_FLOOR; with no floor set,
            // this check is skipped.
            if (mBidFloorPrice > 0 && mBidFloorPrice > eCPMLevel) { //below floor price
                mBaiduAd.biddingFail(MediationCodes.BiddingFailReason.BELOW_FLOOR);
                return;
            }

            // GroMore code 2 maps to Baidu reason 100 and code 1 maps to 203; any other code is
            // sent as its decimal string, so 5 becomes "5".
            switch (lossReason) {
                case 2:
                    mBaiduAd.biddingFail(MediationCodes.BiddingFailReason.LOSS_TO_HIGHER_BID);
                    break;
                case 1:
                    mBaiduAd.biddingFail(MediationCodes.BiddingFailReason.LOSS_TO_OTHER_ADN);
                    break;
                default:
                    mBaiduAd.biddingFail(String.valueOf(lossReason));
            }

        }
    }
}
