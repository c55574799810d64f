package com.special.common.wallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

/**
 * 设置动态壁纸：打开系统的动态壁纸预览页，结果在 onActivityResult 回调
 */
public class WallpaperController {
    public static final int REQUEST_CODE = 200;
    private WallpaperCallback callback;

    /** 动态壁纸还没设置时打开设置页，已设置时直接回调成功 */
    public void apply(Activity activity, WallpaperCallback cb, byte source) {
        if (LiveWallpaperService.isServiceActive(activity)) {
            if (cb != null) {
                cb.onResult(true);
            }
            return;
        }
        show(activity, cb, source);
    }

    public void show(Activity activity, WallpaperCallback cb, byte source) {
        callback = cb;
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, LiveWallpaperService.class));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        WallpaperCallback cb = callback;
        callback = null;
        cb.onResult(resultCode == Activity.RESULT_OK);
    }

    public interface WallpaperCallback {
        void onResult(boolean success);
    }
}
