package com.special.connector.commerce;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.special.connector.result.ResultListener;

/**
 * 商业模块对外服务
 */
public interface ICommerceProvider extends IProvider {

    void startActivity(int layoutId, boolean needResult, long tag, int flags, CommerceCallback callback);

    void showPopup(int layoutId, int contentWidth, int contentHeight);

    void registerCommerceListener(int resultType, ResultListener resultListener);

    void registerCommerceListener(int tag, CommerceListener listener);

    String getVersion();

    String getConfigValue(int resultType);

    int getConfigInt(String key);

    void startPopInterstitial(int layoutId, boolean needResult, long callerKey, int tag, CommerceCallback callback);

    default void showAd(int layoutId, boolean needResult, int tag, int flags, CommerceCallback callback) {
        startActivity(layoutId, needResult, tag, flags, callback);
    }

    default String getPosId(int resultType) {
        return getConfigValue(resultType);
    }

    default int getAvailableCount(String key) {
        return getConfigInt(key);
    }

    default String getNativePosId() {
        return getVersion();
    }

    default String getCommerceKey() {
        return getVersion();
    }

    default void requestCommerce(int resultType, ResultListener resultListener) {
        registerCommerceListener(resultType, resultListener);
    }
}
