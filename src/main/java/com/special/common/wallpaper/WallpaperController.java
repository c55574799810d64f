/*
 * Gets the app's live wallpaper set. apply reports success at once when the wallpaper service is
 * already active. Otherwise show opens the system preview page for LiveWallpaperService and keeps
 * the callback until onActivityResult delivers the outcome. The host activity must forward its
 * onActivityResult here for the callback to fire.
 */
package com.special.common.wallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

import com.special.base.application.BaseApplication;

/**
 * 动态壁纸控制
 */
public class WallpaperController {
    /**
     * Request code that the host's onActivityResult must pass back for this controller to act.
     */
    public static final int REQUEST_CODE = 200;
    /**
     * Holds only one pending callback; calling show again before a result replaces the earlier
     * callback, which then never fires.
     */
    private WallpaperCallback callback;

    /** 本应用的动态壁纸已设为当前壁纸时，场景可以使用它 */
    public boolean isSupported(byte scene) {
        return LiveWallpaperService.isServiceActive(BaseApplication.getContext());
    }

    /** 动态壁纸还没设置时打开系统的设置页，已设置时直接回调成功 */
    public void apply(Activity activity, WallpaperCallback cb, byte scene) {
        if (LiveWallpaperService.isServiceActive(activity)) {
            if (cb != null) {
                cb.onResult(true);
            }
            return;
        }
        show(activity, cb, scene);
    }

    /** 打开系统的动态壁纸预览页，结果由 onActivityResult 回调 */
    public void show(Activity activity, WallpaperCallback cb, byte scene) {
        callback = cb;
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, LiveWallpaperService.class));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores other request codes, and results that arrive with no callback pending.
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        WallpaperCallback cb = callback;
        // Cleared before the call so a repeated result cannot invoke it twice, and so the callback
        // can start a new show.
        callback = null;
        // Any result code other than RESULT_OK, including a cancel, counts as failure.
        cb.onResult(resultCode == Activity.RESULT_OK);
    }

    public interface WallpaperCallback {
        void onResult(boolean success);
    }
}
