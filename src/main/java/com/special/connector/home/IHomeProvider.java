package com.special.connector.home;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 首页模块（路由提供）
 */
public interface IHomeProvider extends IProvider {
    boolean isHomeShown();

    boolean isHomeReady();

    boolean isHomeCardEnabled();
}
