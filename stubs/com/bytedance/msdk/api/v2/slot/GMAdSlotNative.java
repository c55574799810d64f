// Stand-in for the mediation SDK's (GroMore) native ad slot that the media requests.
package com.bytedance.msdk.api.v2.slot;

import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption;

public class GMAdSlotNative {

    private final int mWidth;
    private final int mHeight;
    private final GMAdSlotBaiduOption mBaiduOption;

    /**
     * Plain constructor here; the mediation SDK builds slots through a Builder.
     */
    public GMAdSlotNative(int width, int height, GMAdSlotBaiduOption baiduOption) {
        mWidth = width;
        mHeight = height;
        mBaiduOption = baiduOption;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public GMAdSlotBaiduOption getGMAdSlotBaiduOption() {
        return mBaiduOption;
    }
}
