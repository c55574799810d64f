package com.special.connector.weather;

/**
 * 异步结果回调；onFailure 与 onError 是同一个失败回调的两个名字
 */
public interface WeatherCallback<T> {

    void onSuccess(T data);

    default void onFailure(int code, String message) {
        onError(code, message);
    }

    default void onError(int code, String message) {
    }
}
