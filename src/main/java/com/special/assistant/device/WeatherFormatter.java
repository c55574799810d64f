/*
 * Supplies weather display data: the cached weather from WeatherFacade and, for a PM2.5 value, a
 * level index. The index picks both a text resource and a rounded background colour from parallel
 * arrays.
 */
package com.special.assistant.device;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.special.assistant.R;
import com.special.assistant.interstitial.WeatherFacade;
import com.special.base.application.BaseApplication;
import com.special.connector.weather.bean.WeatherBean;

/**
 * 天气展示：缓存的天气、PM2.5 等级文字与底色
 */
public class WeatherFormatter {

    /**
     * Five limits split values into six levels, one for each entry in the two resource arrays.
     */
    private static final int[] PM25_LIMITS = {35, 75, 115, 150, 250};
    private static final int[] PM25_TEXTS = {R.string.assistant_pm25_excellent, R.string.assistant_pm25_good,
            R.string.assistant_pm25_light, R.string.assistant_pm25_moderate, R.string.assistant_pm25_heavy,
            R.string.assistant_pm25_severe};
    private static final int[] PM25_COLORS = {R.color.assistant_pm25_excellent, R.color.assistant_pm25_good,
            R.color.assistant_pm25_light, R.color.assistant_pm25_moderate, R.color.assistant_pm25_heavy,
            R.color.assistant_pm25_severe};

    public static WeatherBean getStoredWeather() {
        return WeatherFacade.getInstance().getCachedWeather();
    }

    /**
     * Counts the limits the value strictly exceeds: 35 gives 0, 80 gives 2 and anything above 250
     * gives 5. Negative values give 0, so the index always fits the arrays.
     */
    static int pm25Level(int pm25) {
        int level = 0;
        while (level < PM25_LIMITS.length && pm25 > PM25_LIMITS[level]) {
            level++;
        }
        return level;
    }

    public static String formatPm25(int pm25) {
        return BaseApplication.getContext().getString(PM25_TEXTS[pm25Level(pm25)]);
    }

    public static Drawable pm25Background(int pm25) {
        Context context = BaseApplication.getContext();
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(context.getResources().getColor(PM25_COLORS[pm25Level(pm25)]));
        // An 8 dp corner radius converted to pixels; at density 3 this is 24 px.
        drawable.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        return drawable;
    }
}
