/*
 * Live wallpaper service that records in a static flag whether one of its engines is alive. Each
 * engine sets the flag on create and clears it on destroy. startWallpaper starts the service with
 * the scene byte as an extra.
 */
package com.special.common.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.special.base.application.BaseApplication;

/**
 * 应用的动态壁纸服务
 */
public class LiveWallpaperService extends WallpaperService {
    private static final String extraScene = "scene";
    /**
     * volatile because engine callbacks and readers of isServiceActive may run on different
     * threads. With several engines, destroying any one of them clears the flag.
     */
    private static volatile boolean active;

    /** 以场景 scene 启动壁纸服务 */
    public static void startWallpaper(byte scene) {
        Context context = BaseApplication.getContext();
        Intent intent = new Intent(context, LiveWallpaperService.class);
        // Stored as a byte extra under the key "scene".
        intent.putExtra(extraScene, scene);
        context.startService(intent);
    }

    /** 本壁纸正在运行（它是当前壁纸时系统让它一直运行） */
    public static boolean isServiceActive(Context context) {
        return active;
    }

    @Override
    public Engine onCreateEngine() {
        return new Engine() {
            @Override
            public void onCreate(SurfaceHolder surfaceHolder) {
                super.onCreate(surfaceHolder);
                // Set after super.onCreate, so the flag turns on only once the engine exists.
                active = true;
            }

            @Override
            public void onDestroy() {
                // Cleared before super.onDestroy runs.
                active = false;
                super.onDestroy();
            }
        };
    }
}
