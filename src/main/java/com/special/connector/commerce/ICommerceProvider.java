/*
 * ARouter service for commerce content. It starts pages and popups, registers listeners, and
 * exposes config values. Its four default methods are aliases: showAd calls startActivity,
 * getPosId calls getConfigValue, getAvailableCount calls getConfigInt, and getNativePosId returns
 * getCommerceKey.
 */
package com.special.connector.commerce;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.special.connector.result.ResultListener;

/**
 * 佣金（广告分成）内容（ARouter 服务接口）
 */
public interface ICommerceProvider extends IProvider {

    void startActivity(int layoutId, boolean needResult, long tag, int flags, CommerceCallback callback);

    void showPopup(int layoutId, int contentWidth, int contentHeight);

    /**
     * The two registerCommerceListener overloads differ only in their listener type, so passing a
     * null listener needs a cast to pick one.
     */
    void registerCommerceListener(int resultType, ResultListener resultListener);

    void registerCommerceListener(int tag, CommerceListener listener);

    String getVersion();

    String getConfigValue(int resultType);

    int getConfigInt(String key);

    void startPopInterstitial(int layoutId, boolean needResult, long callerKey, int tag, CommerceCallback callback);

    String getCommerceKey();

    void requestCommerce(int type, CommerceCallback callback);

    default void showAd(int layoutId, boolean needResult, int tag, int flags, CommerceCallback callback) {
        // The int tag is widened to startActivity's long tag; for example, 7 becomes 7L.
        startActivity(layoutId, needResult, tag, flags, callback);
    }

    default String getPosId(int resultType) {
        return getConfigValue(resultType);
    }

    default int getAvailableCount(String key) {
        return getConfigInt(key);
    }

    default String getNativePosId() {
        return getCommerceKey();
    }
}
