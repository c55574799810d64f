package com.special.connector.weather;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 天气模块（路由提供）
 */
public interface IWeatherProvider extends IProvider {
    void showWeather(Fragment fragment, String data);

    String getAqiLevel(int aqi);
}
