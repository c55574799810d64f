package com.special.common.wallpaper;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.service.wallpaper.WallpaperService;

import com.special.base.application.BaseApplication;

/**
 * 应用的动态壁纸服务
 */
public class LiveWallpaperService extends WallpaperService {
    private static final String extraScene = "scene";

    /** 以场景 scene 启动壁纸服务 */
    public static void startWallpaper(byte scene) {
        Context context = BaseApplication.getContext();
        Intent intent = new Intent(context, LiveWallpaperService.class);
        intent.putExtra(extraScene, scene);
        context.startService(intent);
    }

    /** 本壁纸是否为当前壁纸 */
    public static boolean isServiceActive(Context context) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        return info != null && LiveWallpaperService.class.getName().equals(info.getServiceName())
                && context.getPackageName().equals(info.getPackageName());
    }

    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }
}
