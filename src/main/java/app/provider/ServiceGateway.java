/*
 * Offers one app-wide entry point that forwards weather, assistant and home queries to providers
 * found through ARouter. Each method builds a route from a decoded path, navigates to get the
 * provider, casts it to the expected interface and hands over one call. The gateway keeps no
 * reference to any provider, so every call repeats the lookup. requestWeather also wraps the
 * caller's callback, so a non-null result is saved and broadcast by the provider before the caller
 * is told.
 */
package app.provider;

import app.strings.StringDecoder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.base.application.BaseApplication;
import com.special.connector.assistant.IAssistantProvider;
import com.special.connector.home.IHomeProvider;
import com.special.connector.weather.IWeatherProvider;
import com.special.connector.weather.WeatherCallback;
import com.special.connector.weather.bean.WeatherBean;
import com.special.utils.LazySingleton;

public class ServiceGateway {
    /**
     * Construction waits until the first getInstance call, and create() supplies that single
     * instance.
     */
    private static final LazySingleton<ServiceGateway> instanceHolder = new LazySingleton<ServiceGateway>() {
        @Override
        protected ServiceGateway create() {
            return new ServiceGateway();
        }
    };

    public static ServiceGateway getInstance() {
        return instanceHolder.get();
    }

    public WeatherBean getLiveWeather() {
        // The cast assumes this route resolves to an IWeatherProvider; a route bound to another
        // type throws ClassCastException here.
        IWeatherProvider provider = (IWeatherProvider) ARouter.getInstance().build(StringDecoder.decrypt("")).navigation();
        return provider.getLiveWeather();
    }

    public WeatherBean getDailyWeather() {
        IWeatherProvider provider = (IWeatherProvider) ARouter.getInstance().build(StringDecoder.decrypt("")).navigation();
        return provider.getDailyWeather();
    }

    public WeatherBean getHourlyWeather() {
        IWeatherProvider provider = (IWeatherProvider) ARouter.getInstance().build(StringDecoder.decrypt("")).navigation();
        return provider.getHourlyWeather();
    }

    public WeatherBean getCityWeather() {
        IWeatherProvider provider = (IWeatherProvider) ARouter.getInstance().build(StringDecoder.decrypt("")).navigation();
        return provider.getCityWeather("");
    }

    public int getCityId(String province) {
        // The province string goes to the provider unchanged, and the returned id is passed back
        // as is.
        IWeatherProvider provider = (IWeatherProvider) ARouter.getInstance().build(StringDecoder.decrypt("")).navigation();
        return provider.getCityId(province);
    }

    public int getWeatherCode(int code) {
        IWeatherProvider provider = (IWeatherProvider) ARouter.getInstance().build(StringDecoder.decrypt("")).navigation();
        return provider.getWeatherCode(code);
    }

    public String getWeatherText(int code) {
        IWeatherProvider provider = (IWeatherProvider) ARouter.getInstance().build(StringDecoder.decrypt("")).navigation();
        return provider.getWeatherText(code);
    }

    public int getCityCode(String province) {
        IWeatherProvider provider = (IWeatherProvider) ARouter.getInstance().build(StringDecoder.decrypt("")).navigation();
        return provider.getCityCode(province);
    }

    public String describeWeather(WeatherBean weather) {
        IWeatherProvider provider = (IWeatherProvider) ARouter.getInstance().build(StringDecoder.decrypt("")).navigation();
        return provider.describeWeather(weather);
    }

    public String describeCity(WeatherBean.CityBean city) {
        IWeatherProvider provider = (IWeatherProvider) ARouter.getInstance().build(StringDecoder.decrypt("")).navigation();
        return provider.describeCity(city);
    }

    public String formatWeather(int code, String prefix) {
        IWeatherProvider provider = (IWeatherProvider) ARouter.getInstance().build(StringDecoder.decrypt("")).navigation();
        return provider.formatWeather(code, prefix);
    }

    public void notifyAssistant(int code) {
        // The assistant provider gets the event code untouched, and nothing comes back to the
        // caller.
        IAssistantProvider provider = (IAssistantProvider) ARouter.getInstance().build(StringDecoder.decrypt("")).navigation();
        provider.handleEvent(code);
    }

    /**
     * A null callback is allowed: the request still runs and a result is still saved and
     * broadcast, and only the forwarding to the caller is skipped.
     */
    public void requestWeather(WeatherCallback<WeatherBean> callback) {
        IWeatherProvider provider = (IWeatherProvider) ARouter.getInstance().build(StringDecoder.decrypt("")).navigation();
        // The application context is used, so callers need not hold or pass a Context of their
        // own.
        provider.requestWeather(BaseApplication.getContext(), new WeatherCallback<WeatherBean>(){
            @Override
            public void onSuccess(WeatherBean weather) {
                // A null result is dropped: it is neither saved nor broadcast, and neither
                // callback method fires.
                if (weather != null) {
                    // The order is to save, then notify the provider's listeners, then call the
                    // caller's onSuccess.
                    provider.saveWeather(weather);
                    provider.notifyWeatherChanged(weather);
                    if (callback != null) {
                        callback.onSuccess(weather);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures pass through with the same code and message, and nothing is saved.
                if (callback != null) {
                    callback.onFailure(code, msg);
                }
            }
        });
    }

    public boolean isHomeShown() {
        // The home queries resolve IHomeProvider the same way and return its answer unchanged.
        IHomeProvider provider = (IHomeProvider) ARouter.getInstance().build(StringDecoder.decrypt("")).navigation();
        return provider.isHomeShown();
    }

    public boolean isHomeReady() {
        IHomeProvider provider = (IHomeProvider) ARouter.getInstance().build(StringDecoder.decrypt("")).navigation();
        return provider.isHomeReady();
    }

    public boolean isHomeCardEnabled() {
        IHomeProvider provider = (IHomeProvider) ARouter.getInstance().build(StringDecoder.decrypt("")).navigation();
        return provider.isHomeCardEnabled();
    }
}
