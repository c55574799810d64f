package com.special.connector.commerce;

/**
 * 商业页结束回调
 */
public interface CommerceCallback {

    default void onFinish() {
    }

    default void onFailed(int code, String msg) {
        onFinish();
    }
}
