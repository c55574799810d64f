package com.special.connector.commerce;

/**
 * 电商广告展示结束的回调
 */
public interface CommerceCallback {
    void onFinish();
}
