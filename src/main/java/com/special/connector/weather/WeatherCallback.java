/*
 * Only onSuccess must be implemented. Errors default to doing nothing, and overriding onError also
 * covers callers of onFailure.
 */
package com.special.connector.weather;

/**
 * 天气请求结果；onFailure 与 onError 是同一个方法
 */
public interface WeatherCallback<T> {

    void onSuccess(T result);

    default void onFailure(int errorCode, String errorMsg) {
        onError(errorCode, errorMsg);
    }

    default void onError(int errorCode, String errorMsg) {
    }
}
