package com.cmcm.ad.commerce.callback;

/**
 * Stand-in for the ad SDK (not here): commerce render callback.
 */
public interface CommerceCallback {
    void onFailed(int code, String msg);

    void onSuccess(CommerceResult result);
}
