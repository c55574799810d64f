package com.special.connector.security;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 病毒查杀模块
 */
public interface ISecurityPovider extends IProvider {

    void startScan(Context context);
}
