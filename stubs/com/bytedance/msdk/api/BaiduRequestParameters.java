// Stand-in for the mediation SDK's (GroMore) Baidu request parameters that the media hands in.
package com.bytedance.msdk.api;

public class BaiduRequestParameters {

    private final int mWidth;
    private final int mHeight;

    public BaiduRequestParameters(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
