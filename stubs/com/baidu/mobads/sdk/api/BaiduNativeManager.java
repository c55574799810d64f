// Stand-in for Baidu's ad SDK feed-ad manager: nothing is fetched. A load answers on the main
// thread with one plain ad made from the request (the placement id as title, the requested size,
// the bid floor as its price), or fails when there is no placement id.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;

public class BaiduNativeManager {

    public static final int ERROR_NO_PLACEMENT = 1;

    private final String mPlacementId;
    private int mBidFloor;

    public BaiduNativeManager(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setAppSid(String appSid) {
    }

    public void setBidFloor(int bidFloor) {
        mBidFloor = bidFloor;
    }

    public void loadFeedAd(final RequestParameters parameters, final FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(mPlacementId)) {
                    listener.onNativeFail(ERROR_NO_PLACEMENT, "no placement id");
                    return;
                }
                String price = mBidFloor > 0 ? String.valueOf(mBidFloor) : "";
                listener.onNativeLoad(Collections.singletonList(
                        new NativeResponse(mPlacementId, parameters.width, parameters.height, price)));
            }
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(java.util.List<NativeResponse> list);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
