package com.special.home.card.weather;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.base.application.BaseApplication;
import com.special.connector.weather.IWeatherProvider;
import com.special.connector.weather.WeatherCallback;
import com.special.connector.weather.bean.WeatherBean;
import com.special.home.StringDecryptor;

/**
 * 首页天气请求
 */
public class WeatherRequester {

    public static void request(WeatherCallback<WeatherBean> callback) {
        IWeatherProvider provider = (IWeatherProvider) ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation();
        provider.requestWeather(BaseApplication.getContext(), callback);
    }
}
