/*
 * Single callback that runs when a commerce page or request finishes.
 */
package com.special.connector.commerce;

/**
 * 佣金页面结束回调
 */
public interface CommerceCallback {
    void onFinish();
}
