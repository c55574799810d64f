/*
 * ARouter service for junk cleaning: clean with two byte codes, or startClean from a context.
 */
package com.special.connector.clean;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 垃圾清理（ARouter 服务接口）
 */
public interface ICleanProvider extends IProvider {

    void clean(byte first, byte second);

    void startClean(Context context);
}
