// Stand-in for the mediation SDK's (GroMore) error that a custom adapter hands back.
package com.bytedance.msdk.api.v2.ad.custom;

public class GMCustomAdError {

    private final int mCode;

    public GMCustomAdError(int code, String message) {
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
