package com.special.connector.network;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 测速模块；openNetVelocity 与 start 都是打开测速页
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
