/*
 * ARouter service for security scanning: launch with a source code, or startScan from a context.
 */
package com.special.connector.security;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 安全扫描（ARouter 服务接口）
 */
public interface ISecurityPovider extends IProvider {

    void launch(Context context, int source);

    void startScan(Context context);
}
