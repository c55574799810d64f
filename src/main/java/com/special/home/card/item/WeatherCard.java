/*
 * Home list card that holds ready-to-display weather strings. bindWeather fills every field from a
 * WeatherBean, formatting values as it goes, and the getters expose them to whatever renders the
 * card. refresh only resets the subtitle to an empty placeholder. A tap opens
 * WeatherDetailActivity for a result with request code 110.
 */
package com.special.home.card.item;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.connector.weather.IWeatherProvider;
import com.special.connector.weather.bean.WeatherBean;
import com.special.home.StringDecryptor;
import com.special.home.card.ui.WeatherDetailActivity;
import com.special.home.stat.ClickReport;
import com.special.home.stat.WifiConnectReport;
import com.special.utils.DebugLog;

/**
 * Weather card
 */
public class WeatherCard extends CardItem {

    private Context context;

    /**
     * Each field is a display string written by bindWeather and stays null until it runs.
     */
    private String city;
    private String skycon;
    private String temperature;
    private String humidity;
    private String aqi;
    private String wind;
    private String living;

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setTemperature(String temp) {
        this.temperature = temp;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setSkycon(String sky) {
        this.skycon = sky;
    }

    public String getSkycon() {
        return skycon;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setAqi(String aqi) {
        this.aqi = aqi;
    }

    public String getAqi() {
        return aqi;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }

    public String getWind() {
        return wind;
    }

    public void setLiving(String living) {
        this.living = living;
    }

    public String getLiving() {
        return living;
    }

    @Override
    public void refresh() {
        // The subtitle is reset to the placeholder on every refresh, and the weather fields are
        // left untouched.
        setSubtitle(getPlaceholder(context));
    }

    @Override
    public void onClick(Activity activity, View view) {
        DebugLog.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        // The third stat byte is always 2 here, because this card checks no red dot state.
        ClickReport.reportThree((byte) 2, (byte) 15, (byte) 2);
        Intent intent = new Intent(activity, WeatherDetailActivity.class);
        activity.startActivityForResult(intent, 110);
    }

    @Override
    public void onShow() {
        WifiConnectReport.report((byte) 23, (byte) 1);
        setExposed(true);
    }

    /**
     * Each of bean, bean.getCity(), bean.getLiving() and the routed provider is dereferenced
     * directly, so all must be non-null.
     */
    public void bindWeather(WeatherBean bean) {
        IWeatherProvider provider = (IWeatherProvider) ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation();

        setCity(bean.getCity().getProvince() + StringDecryptor.decrypt("") + bean.getCity().getCity());
        // The temperature number becomes text by concatenation with an empty string.
        setTemperature(bean.getTemp() + "");
        setSkycon(bean.getSkycon());
        // Humidity is scaled from a fraction to a percent and truncated, so 0.657 becomes 65.7 and
        // then 65.
        setHumidity(StringDecryptor.decrypt("") + ((int) (bean.getHumi() * 100.0)) + StringDecryptor.decrypt(""));
        // The provider turns the raw AQI value into a level label.
        setAqi(provider.getAqiLevel(bean.getAqi()));
        setWind(bean.getWd() + bean.getWp() + StringDecryptor.decrypt(""));
        setLiving(StringDecryptor.decrypt("") + bean.getLiving().getUltdesc());
    }

    /**
     * Always returns an empty string and ignores the context it is given.
     */
    private String getPlaceholder(Context context) {
        return "";
    }

    @Override
    public int getPriority() {
        // Returns the fixed value 14 for ordering among cards.
        return 14;
    }
}
