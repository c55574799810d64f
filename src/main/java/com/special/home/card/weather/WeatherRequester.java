/*
 * Passes the callback straight to the ServiceGateway singleton's requestWeather; no caching, retry
 * or thread switching happens here.
 */
package com.special.home.card.weather;

import com.special.connector.weather.WeatherCallback;
import com.special.connector.weather.bean.WeatherBean;

import app.provider.ServiceGateway;

/**
 * 首页天气请求：与 ServiceGateway.requestWeather 是同一件事
 */
public class WeatherRequester {

    public static void request(WeatherCallback<WeatherBean> callback) {
        ServiceGateway.getInstance().requestWeather(callback);
    }
}
