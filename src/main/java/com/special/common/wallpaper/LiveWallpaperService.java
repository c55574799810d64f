package com.special.common.wallpaper;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.service.wallpaper.WallpaperService;

/**
 * 应用的动态壁纸
 */
public class LiveWallpaperService extends WallpaperService {

    /** 当前壁纸是否就是本应用的动态壁纸 */
    public static boolean isServiceActive(Context context) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        return info != null && LiveWallpaperService.class.getName().equals(info.getServiceName());
    }

    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }
}
