/*
 * Home module service that reports whether the home page is shown, whether it is ready, and
 * whether its card is enabled.
 */
package com.special.connector.home;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 首页模块对外服务
 */
public interface IHomeProvider extends IProvider {

    boolean isHomeShown();

    boolean isHomeReady();

    boolean isHomeCardEnabled();
}
