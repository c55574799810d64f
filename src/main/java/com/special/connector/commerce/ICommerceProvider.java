package com.special.connector.commerce;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 电商广告模块（路由提供）
 */
public interface ICommerceProvider extends IProvider {
    String getPosId(int index);

    int getAvailableCount(String posId);

    void showAd(int index, boolean force, int scene, int source, CommerceCallback callback);

    String getNativePosId();
}
