package com.example.selfupgrade.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Stand-in for the self-upgrade module's download service: it downloads nothing and stops. */
public class DownService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
