package com.special.connector.clean;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 垃圾清理模块
 */
public interface ICleanProvider extends IProvider {

    void startClean(Context context);
}
