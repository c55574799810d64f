package com.special.base.application;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.home.guide.WallpaperGuideManager;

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
        context = this;
        ARouter.init(this);
        WallpaperGuideManager.getInstance().init(this);
    }
}
