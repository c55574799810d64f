package com.special.common.wallpaper;

import android.content.Context;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * 应用的动态壁纸
 */
public class LiveWallpaperService extends WallpaperService {
    private static volatile boolean active;

    /** 本应用的动态壁纸是否正在运行 */
    public static boolean isServiceActive(Context context) {
        return active;
    }

    @Override
    public Engine onCreateEngine() {
        return new Engine() {
            @Override
            public void onCreate(SurfaceHolder surfaceHolder) {
                super.onCreate(surfaceHolder);
                active = true;
            }

            @Override
            public void onDestroy() {
                active = false;
                super.onDestroy();
            }
        };
    }
}
