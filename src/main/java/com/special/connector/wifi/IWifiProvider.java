/*
 * WiFi module service; notifyWifi takes a type code, optionally with a source code.
 */
package com.special.connector.wifi;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * WiFi 模块（路由提供）
 */
public interface IWifiProvider extends IProvider {
    void notifyWifi(int type);

    void notifyWifi(int type, int source);
}
