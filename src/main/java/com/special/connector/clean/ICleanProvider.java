package com.special.connector.clean;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 清理模块（路由提供）
 */
public interface ICleanProvider extends IProvider {
    void startClean(Context context);
}
