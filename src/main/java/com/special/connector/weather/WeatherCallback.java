package com.special.connector.weather;

/**
 * 天气请求回调；失败时调用 onFailure，它转到 onError
 */
public interface WeatherCallback<T> {
    void onSuccess(T data);

    default void onError(int code, String message) {
    }

    default void onFailure(int code, String message) {
        onError(code, message);
    }
}
