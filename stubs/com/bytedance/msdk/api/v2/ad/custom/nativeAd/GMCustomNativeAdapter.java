// Stand-in for the mediation SDK's (GroMore) base of a custom native adapter. The host sets a
// LoadListener to receive what the adapter hands back.
package com.bytedance.msdk.api.v2.ad.custom.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.List;
import java.util.Map;

public abstract class GMCustomNativeAdapter {

    public interface LoadListener {
        void onLoadSuccess(List<GMCustomNativeAd> ads);

        void onLoadFail(GMCustomAdError error);
    }

    private LoadListener mLoadListener;

    public void setLoadListener(LoadListener listener) {
        mLoadListener = listener;
    }

    public abstract void load(Context context, GMAdSlotNative slot, GMCustomServiceConfig serviceConfig);

    public void callLoadSuccess(List<GMCustomNativeAd> ads) {
        if (mLoadListener != null) {
            mLoadListener.onLoadSuccess(ads);
        }
    }

    public void callLoadFail(GMCustomAdError error) {
        if (mLoadListener != null) {
            mLoadListener.onLoadFail(error);
        }
    }

    /** No client-side bidding is configured here. */
    public int getBiddingType() {
        return 0;
    }

    public void receiveBidResult(boolean isWin, double winPrice, int lossReason, Map<String, Object> extra) {
    }
}
