/*
 * Runs as a self-rearming weather job: each start sends an asynchronous weather tag request and
 * arms an alarm for six hours later, and that alarm starts the service again. scheduleNow starts
 * the chain about 5 ms out. Every alarm uses request code 401 with FLAG_CANCEL_CURRENT, so a new
 * schedule replaces the pending one. START_NOT_STICKY means a killed service is not restarted, so
 * the chain depends on the alarm having been armed.
 */
package com.special.assistant.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.special.assistant.StringResolver;
import com.special.assistant.interstitial.WeatherFacade;
import com.special.base.application.BaseApplication;
import com.special.common.config.AppSettings;
import com.special.connector.weather.WeatherCallback;
import com.special.utils.DebugLog;
import com.special.utils.ExtraValidator;

public class TimeTaskService extends Service {

    /***
     * 定时天气唤醒action
     */
    public static final String alarmAction = StringResolver.resolve("");

    public TimeTaskService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugLog.log(StringResolver.resolve(""), StringResolver.resolve("") );
        fetchWeather();
        // The next alarm is armed without waiting for the callback, so a failed fetch does not
        // break the six-hour cycle.
        scheduleRefresh();
        return START_NOT_STICKY;
    }

    private void fetchWeather() {
        WeatherFacade.getInstance().fetchWeatherTag(new WeatherCallback<String>() {
            @Override
            public void onSuccess(String data) {
                DebugLog.log(StringResolver.resolve(""), StringResolver.resolve("") + data);
                // The length of at least 7 keeps both substring calls in range. For example, a
                // 9-character tag with none of the listed prefixes stores its first 7 characters,
                // and one with a listed prefix stores its first 5.
                if (!ExtraValidator.isEmpty(data) && data.length() >= 7) {
                    try {
                        String cityCode = (data.startsWith(StringResolver.resolve(""))
                                || data.startsWith(StringResolver.resolve(""))
                                || data.startsWith(StringResolver.resolve(""))
                                || data.startsWith(StringResolver.resolve(""))
                                || data.startsWith(StringResolver.resolve(""))
                                || data.startsWith(StringResolver.resolve(""))
                                || data.startsWith(StringResolver.resolve("")))
                                ? data.substring(0, 5) : data.substring(0, 7);

                        AppSettings.getInstance().setCityCode(cityCode);
                    } catch (Exception ex) {
                        // On an exception the stored city code is left unchanged.
                        ex.printStackTrace();
                    }

                }
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                // Errors are only logged, and the next try comes from the six-hour alarm.
                DebugLog.log(StringResolver.resolve(""), StringResolver.resolve("") + errorCode + StringResolver.resolve("") + errorInfo);
            }
        });
    }

    /**
     * 立即做一次天气请求
     */
    public static void scheduleNow() {
        DebugLog.log(StringResolver.resolve(""), StringResolver.resolve(""));
        // The value is milliseconds, because scheduleAlarm adds it to currentTimeMillis.
        scheduleAlarm(BaseApplication.getContext(), 5L);
    }

    /**
     * 6个小时请求一次天气
     */
    private static void scheduleRefresh() {
        DebugLog.log(StringResolver.resolve(""), StringResolver.resolve(""));
        // 6 * 3600 * 1000 = 21,600,000 ms, which fits in an int before widening to long.
        scheduleAlarm(BaseApplication.getContext(), 6 * 3600 * 1000);
    }

    private static void scheduleAlarm(Context context, long millis) {
        if (context == null) {
            return;
        }
        DebugLog.log(StringResolver.resolve(""), StringResolver.resolve(""));

        Intent intent = new Intent(context, TimeTaskService.class).setAction(alarmAction);
        final AlarmManager alarm = (AlarmManager) context.getSystemService(StringResolver.resolve(""));
        if (alarm == null) {
            return;
        }
        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with code 401, so its alarm no
        // longer fires and at most one is pending.
        PendingIntent pendingIntent = PendingIntent.getService(context, 401, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The trigger is wall-clock time, matching RTC_WAKEUP.
        final long realTime = System.currentTimeMillis() + millis;
        // API 23+ uses an exact alarm that also fires in idle, 21–22 an alarm clock (with the same
        // service intent as its show intent), and 19–20 setExact. Below 19 nothing is scheduled.
        if (Build.VERSION.SDK_INT >= 23) {

            alarm.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, realTime, pendingIntent);

        } else if (Build.VERSION.SDK_INT >= 21) {

            alarm.setAlarmClock(new AlarmManager.AlarmClockInfo(realTime, pendingIntent), pendingIntent);

        } else if (Build.VERSION.SDK_INT >= 19) {

            alarm.setExact(AlarmManager.RTC_WAKEUP, realTime, pendingIntent);

        }

    }
}
