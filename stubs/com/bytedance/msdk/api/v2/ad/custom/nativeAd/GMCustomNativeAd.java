// Stand-in for the mediation SDK's (GroMore) base of a custom native ad: it holds the fields
// that the adapter copies in, and passes click and show on to the host's EventListener.
package com.bytedance.msdk.api.v2.ad.custom.nativeAd;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;

import java.util.List;

public abstract class GMCustomNativeAd {

    public interface EventListener {
        void onAdClick();

        void onAdShow();
    }

    private EventListener mEventListener;
    /**
     * Except for the title and bidding price, this stub has no getter for these fields, so the
     * values set are never read back; the mediation SDK's class passes them on to render the ad.
     */
    private String mTitle;
    private String mImageUrl;
    private String mIconUrl;
    private String mSource;
    private int mImageHeight;
    private int mImageWidth;
    private String mPackageName;
    private int mInteractionType;
    private int mAdImageMode;
    private double mBiddingPrice;

    public void setEventListener(EventListener listener) {
        mEventListener = listener;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    public void setSource(String source) {
        mSource = source;
    }

    public void setImageHeight(int imageHeight) {
        mImageHeight = imageHeight;
    }

    public void setImageWidth(int imageWidth) {
        mImageWidth = imageWidth;
    }

    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    public void setInteractionType(int interactionType) {
        mInteractionType = interactionType;
    }

    public void setAdImageMode(int adImageMode) {
        mAdImageMode = adImageMode;
    }

    public double getBiddingPrice() {
        return mBiddingPrice;
    }

    public void setBiddingPrice(double biddingPrice) {
        mBiddingPrice = biddingPrice;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, GMViewBinder binder) {
    }

    public void callNativeAdClick() {
        if (mEventListener != null) {
            mEventListener.onAdClick();
        }
    }

    public void callNativeAdShow() {
        if (mEventListener != null) {
            mEventListener.onAdShow();
        }
    }

    public abstract GMAdConstant.AdIsReadyStatus isReadyStatus();

    public boolean hasDislike() {
        return false;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
