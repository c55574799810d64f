/*
 * Sticky background service, started through a static helper that uses the application Context.
 */
package com.special.base.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.special.base.application.BaseApplication;

/**
 * 常驻服务：被杀后由系统重启
 */
public class PermanentService extends Service {
    /**
     * Needs BaseApplication.onCreate to have run first, or getContext returns null and this throws
     * NullPointerException.
     */
    public static void start() {
        Context context = BaseApplication.getContext();
        context.startService(new Intent(context, PermanentService.class));
    }

    public static void update() {
        start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the redelivered
        // intent may then be null, which this method ignores.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
