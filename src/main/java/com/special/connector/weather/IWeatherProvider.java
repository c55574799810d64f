/*
 * Weather module service. It returns WeatherBean snapshots, requests weather through
 * WeatherCallback, and maps codes, provinces and skycon strings to ints and text. saveWeather and
 * notifyWeatherChanged are default aliases of cacheWeather and publishWeather.
 */
package com.special.connector.weather;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.special.connector.weather.bean.WeatherBean;

/**
 * 天气模块对外服务
 */
public interface IWeatherProvider extends IProvider {

    WeatherBean getCachedWeather();

    WeatherBean getLatestWeather();

    WeatherBean getWeatherBean();

    WeatherBean getForecast(String city);

    int getWeatherInt(String skycon);

    /**
     * Returns nothing; the result can only reach the caller through the callback.
     */
    void requestWeather(Context context, WeatherCallback<WeatherBean> callback);

    void cacheWeather(WeatherBean weather);

    void publishWeather(WeatherBean weather);

    /**
     * Delivers a String rather than a WeatherBean through its callback.
     */
    void fetchWeatherTag(WeatherCallback<String> callback);

    WeatherBean getLiveWeather();

    WeatherBean getDailyWeather();

    WeatherBean getHourlyWeather();

    WeatherBean getCityWeather(String city);

    int getCityId(String province);

    int getWeatherCode(int code);

    String getWeatherText(int code);

    int getCityCode(String province);

    String describeWeather(WeatherBean weather);

    String describeCity(WeatherBean.CityBean city);

    String formatWeather(int code, String prefix);

    default void saveWeather(WeatherBean weather) {
        cacheWeather(weather);
    }

    default void notifyWeatherChanged(WeatherBean weather) {
        publishWeather(weather);
    }

    void showWeather(Fragment fragment, String data);

    String getAqiLevel(int aqi);
}
