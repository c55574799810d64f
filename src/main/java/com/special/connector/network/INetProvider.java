/*
 * Besides initSdk, implementers supply only openSdkActivity; openNetVelocity and start reach it
 * through default methods.
 */
package com.special.connector.network;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 测速模块（路由提供）；打开测速页的三个名字是同一个动作
 */
public interface INetProvider extends IProvider {
    void initSdk();

    void openSdkActivity(Context context);

    default void openNetVelocity(Context context) {
        openSdkActivity(context);
    }

    default void start(Context context) {
        openSdkActivity(context);
    }
}
