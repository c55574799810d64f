// Stand-in for Baidu's ad SDK request parameters: the requested ad size.
package com.baidu.mobads.sdk.api;

public class RequestParameters {

    final int width;
    final int height;

    private RequestParameters(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static class Builder {

        private int mWidth;
        private int mHeight;

        public Builder setWidth(int width) {
            mWidth = width;
            return this;
        }

        public Builder setHeight(int height) {
            mHeight = height;
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(mWidth, mHeight);
        }
    }
}
