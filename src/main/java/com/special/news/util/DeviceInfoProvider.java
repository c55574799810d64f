package com.special.news.util;

import android.content.Context;

import com.special.news.NewsStrings;
import com.special.news.model.ONewsScenario;

import java.util.List;

/**
 * Host settings of the news layer: the scenario option key, the query path and the scenarios it stores.
 */
public class DeviceInfoProvider {
    public static final String SCENARIO_KEY = NewsStrings.decode("");
    public static final DeviceInfoProvider instance = new DeviceInfoProvider();

    public String getQuery() {
        return NewsStrings.decode("");
    }

    public static class AppContextHolder {
        public static Context getContext() {
            return com.special.news.util.AppContextHolder.instance.getContext();
        }

        public static List<ONewsScenario> getScenarios() {
            return ONewsScenario.allScenarios();
        }
    }
}
