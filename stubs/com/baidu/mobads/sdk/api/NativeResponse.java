// Stand-in for Baidu's ad SDK native ad: one plain ad with a title, a size and a price. A click on
// the registered view is a click; the view being attached to a window is the exposure. Bid
// results are written to the log (tag "BaiduSdk").
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class NativeResponse {

    public enum MaterialType {
        NORMAL,
        VIDEO
    }

    public interface AdInteractionListener {
        void onAdClick();

        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdUnionClick();
    }

    private final String mTitle;
    private final int mWidth;
    private final int mHeight;
    private final String mECPMLevel;

    NativeResponse(String title, int width, int height, String eCPMLevel) {
        mTitle = title;
        mWidth = width;
        mHeight = height;
        mECPMLevel = eCPMLevel;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Gives an empty string in this stub, as do the other image, name and link getters that return
     * ""; the Baidu SDK returns the ad's own values.
     */
    public String getImageUrl() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getBrandName() {
        return "";
    }

    public int getMainPicWidth() {
        return mWidth;
    }

    public int getMainPicHeight() {
        return mHeight;
    }

    public String getAppPackage() {
        return "";
    }

    public int getStyleType() {
        return 0;
    }

    public MaterialType getMaterialType() {
        return MaterialType.NORMAL;
    }

    public String getECPMLevel() {
        return mECPMLevel;
    }

    public String getAppVersion() {
        return "";
    }

    public String getPublisher() {
        return "";
    }

    public String getAppPrivacyLink() {
        return "";
    }

    public String getAppPermissionLink() {
        return "";
    }

    /**
     * Always true in this stub, while the Baidu SDK checks whether the loaded ad is still valid.
     */
    public boolean isAdAvailable(Context context) {
        return true;
    }

    public void registerViewForInteraction(View view, final AdInteractionListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        if (view.isAttachedToWindow()) {
            listener.onADExposed();
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                listener.onADExposed();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void biddingSuccess(String price) {
        Log.d("BaiduSdk", "biddingSuccess " + price);
    }

    public void biddingFail(String reason) {
        Log.d("BaiduSdk", "biddingFail " + reason);
    }
}
