/*
 * Wraps ARouter navigation for the home module: each method builds a route from a path returned by
 * StringDecryptor.decrypt, then either starts a page with one int extra and
 * FLAG_ACTIVITY_NEW_TASK, or fetches a provider object and calls it. A single process-wide
 * instance comes from getInstance, backed by a LazySingleton. The weather provider is fetched once
 * and cached in a field. The Wi-Fi and clean providers are looked up again on every call.
 */
package com.special.home.provider;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.connector.clean.ICleanProvider;
import com.special.connector.weather.IWeatherProvider;
import com.special.connector.wifi.IWifiProvider;
import com.special.home.StringDecryptor;
import com.special.utils.LazySingleton;

/**
 * ARouter封装
 */
public class HomeRouter {

    /**
     * LazySingleton builds the router on the first get() call, not when the class loads.
     */
    private static final LazySingleton<HomeRouter> sInstance = new LazySingleton<HomeRouter>() {
        @Override
        protected HomeRouter createInstance() {
            return new HomeRouter();
        }
    };

    public static HomeRouter getInstance() {
        return sInstance.get();
    }

    /**
     * Cached after the first showWeather call so later calls skip the ARouter lookup; only
     * showWeather reads or writes it.
     */
    IWeatherProvider weatherProvider;

    public void showWeather(Fragment fragment, String data) {
        if (weatherProvider == null) {
            weatherProvider = (IWeatherProvider) ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation();
        }
        weatherProvider.showWeather(fragment, data);
    }
    public void openWeatherPage() {

        // navigation() is called without a Context, so FLAG_ACTIVITY_NEW_TASK is set here and in
        // the other page launches to let the activity start from outside an Activity.
        ARouter.getInstance().build(StringDecryptor.decrypt(""))
                .withInt(StringDecryptor.decrypt(""), 3)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    public void notifyWifi() {
        // A fresh lookup runs on each call; when it yields null, notifyWifi is skipped instead of
        // throwing.
        IWifiProvider wifiProvider = (IWifiProvider) ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation();
        if(wifiProvider!=null){
            wifiProvider.notifyWifi(3);
        }
    }

    public void notifyWifiWithTwo(){
        IWifiProvider wifiProvider = (IWifiProvider) ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation();
        if(wifiProvider!=null){
            // Same route and first argument 3 as notifyWifi, plus a second argument of 2;
            // notifyWifiWithOne passes 1 in that position instead.
            wifiProvider.notifyWifi(3, 2);
        }
    }

    public void notifyWifiWithOne(){
        IWifiProvider wifiProvider = (IWifiProvider) ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation();
        if(wifiProvider!=null){
            wifiProvider.notifyWifi(3, 1);
        }
    }

    public void openWifiPage() {

        ARouter.getInstance().build(StringDecryptor.decrypt(""))
                .withInt(StringDecryptor.decrypt(""), 1)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    public void openWifiDetailPage() {

        ARouter.getInstance().build(StringDecryptor.decrypt(""))
                .withInt(StringDecryptor.decrypt(""), 1)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    /**
     * Passes the caller's command through unchanged as the int extra, where the other launch
     * methods use fixed values of 1, 3 or 100.
     */
    public void openPage(int command) {

        ARouter.getInstance().build(StringDecryptor.decrypt(""))
                .withInt(StringDecryptor.decrypt(""), command)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    public void openPageWith100() {

        ARouter.getInstance().build(StringDecryptor.decrypt(""))
                .withInt(StringDecryptor.decrypt(""), 100)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    public void openCleanPage() {

        ARouter.getInstance().build(StringDecryptor.decrypt(""))
                .withInt(StringDecryptor.decrypt(""), 100)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    /**
     * 开始清理流程
     */
    public void startClean(Context context) {
        // Looks up the clean provider on every call and hands the caller's Context straight to
        // startClean.
        ICleanProvider cleanProvider = (ICleanProvider) ARouter.getInstance().build(StringDecryptor.decrypt("")).navigation();
        cleanProvider.startClean(context);
    }


}
