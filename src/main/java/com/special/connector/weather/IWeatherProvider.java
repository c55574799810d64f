package com.special.connector.weather;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.special.connector.weather.bean.WeatherBean;

/**
 * 天气模块
 */
public interface IWeatherProvider extends IProvider {

    void showWeather(Fragment fragment, String data);

    String getAqiLevel(int aqi);

    void requestWeather(Context context, WeatherCallback<WeatherBean> callback);
}
