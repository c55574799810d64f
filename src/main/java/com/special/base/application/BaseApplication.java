/*
 * Application entry point that keeps a static Context and runs all startup setup in onCreate, in a
 * fixed order.
 */
package com.special.base.application;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.assistant.receiver.AssistantReceiver;
import com.special.assistant.receiver.InstallAndUnInstallReceiver;
import com.special.assistant.service.TimeTaskService;
import com.special.commerce.AdSdkInitializer;
import com.special.home.guide.WallpaperGuideManager;

import app.ad.dialog.ActivityFinisher;
import app.ad.dialog.ActivityTracker;
import app.startup.ScreenLockStartup;

/**
 * 应用入口，持有全局 Context 并完成启动初始化
 */
public class BaseApplication extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before every other step, because the helpers started below, and PermanentService and
        // BasePrefs, read it through getContext; it stays null until onCreate runs.
        context = this;
        ARouter.init(this);
        // Lifecycle callbacks are registered once per process here; ActivityTracker supplies the
        // current-activity reference that PopupBuilder reads.
        registerActivityLifecycleCallbacks(new ActivityFinisher());
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
        AdSdkInitializer.init();
        ScreenLockStartup.init(this);
        WallpaperGuideManager.getInstance().init(this);
        new AssistantReceiver().register(this);
        new InstallAndUnInstallReceiver().register(this);
        TimeTaskService.scheduleNow();
    }
}
