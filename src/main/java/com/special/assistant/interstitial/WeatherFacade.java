/*
 * Gives the assistant access to weather and locker data held by other modules. getInstance returns
 * the object a LazySingleton holder yields, built by create(). Each call looks up its provider
 * through ARouter by a resolved path and delegates to it, keeping no reference between calls.
 * requestWeather wraps the caller's callback so that a non-null result is first cached and
 * published by the provider, then forwarded. Only fetchWeatherTag checks whether the lookup
 * returned null, skipping the call in that case.
 */
package com.special.assistant.interstitial;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.assistant.StringResolver;
import com.special.base.application.BaseApplication;
import com.special.connector.locker.ILockerProvider;
import com.special.connector.weather.IWeatherProvider;
import com.special.connector.weather.WeatherCallback;
import com.special.connector.weather.bean.WeatherBean;
import com.special.utils.LazySingleton;

/**
 * 天气门面类
 */
public class WeatherFacade {

    private static final LazySingleton<WeatherFacade> holder =
            new LazySingleton<WeatherFacade>() {

                @Override
                protected WeatherFacade create() {
                    return new WeatherFacade();
                }
            };

    public static WeatherFacade getInstance() {
        return holder.get();
    }

    /**
     * The provider is looked up on every call rather than kept in a field, so each method uses
     * whatever ARouter resolves at that moment.
     */
    public WeatherBean getCachedWeather() {
        IWeatherProvider provider =
                (IWeatherProvider)
                ARouter.getInstance()
                        .build(StringResolver.resolve(""))
                        .navigation();
        return provider.getCachedWeather();
    }

    public WeatherBean getLatestWeather() {
        IWeatherProvider provider =
                (IWeatherProvider)
                ARouter.getInstance()
                        .build(StringResolver.resolve(""))
                        .navigation();
        return provider.getLatestWeather();
    }

    public WeatherBean getWeatherBean() {
        return ((IWeatherProvider)
                ARouter.getInstance()
                        .build(StringResolver.resolve(""))
                        .navigation()).getWeatherBean();
    }

    public WeatherBean getForecast() {
        return ((IWeatherProvider)
                ARouter.getInstance()
                        .build(StringResolver.resolve(""))
                        .navigation())
                .getForecast("");
    }

    public int getWeatherInt(String str) {
        return ((IWeatherProvider)
                ARouter.getInstance()
                        .build(StringResolver.resolve(""))
                        .navigation()).getWeatherInt(str);
    }

    /**
     * The provider is captured as final so the inner callback caches and publishes through the
     * same instance that was asked for the weather.
     */
    public void requestWeather(final WeatherCallback callback) {
        final IWeatherProvider provider =
                (IWeatherProvider) ARouter.getInstance()
                        .build(StringResolver.resolve(""))
                        .navigation();
        provider.requestWeather(
                BaseApplication.getContext(),
                new WeatherCallback<WeatherBean>() {

                    @Override
                    public void onSuccess(WeatherBean weather) {
                        // A null result on success is dropped: nothing is cached or published, and
                        // the caller's callback gets neither onSuccess nor onFailure.
                        if (weather != null) {
                            provider.cacheWeather(weather);
                            provider.publishWeather(weather);
                            // Caching and publishing happen even when no caller callback was
                            // given.
                            if (callback != null) {
                                callback.onSuccess(weather);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Failures are passed through unchanged with the provider's code and
                        // message; with a null callback they are ignored.
                        if (callback != null) {
                            callback.onFailure(code, msg);
                        }
                    }
                });
    }

    /**
     * Locker queries go through ILockerProvider, a different interface looked up the same way.
     */
    public boolean isLockerEnabled() {
        return ((ILockerProvider)
                ARouter.getInstance()
                        .build(StringResolver.resolve(""))
                        .navigation()).isLockerEnabled();
    }

    public byte getLockerState() {
        return ((ILockerProvider)
                ARouter.getInstance()
                        .build(StringResolver.resolve(""))
                        .navigation()).getLockerState();
    }

    /**
     * Unlike the other methods, this one tolerates a null provider; the callback is then never
     * called.
     */
    public void fetchWeatherTag(WeatherCallback<String> callback) {
        IWeatherProvider provider =
                (IWeatherProvider)
                ARouter.getInstance().build(StringResolver.resolve("")).navigation();
        if (provider != null) {
            provider.fetchWeatherTag(callback);
        }
    }
}
