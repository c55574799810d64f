package com.special.common.wallpaper;

import com.special.base.application.BaseApplication;

/**
 * 动态壁纸控制
 */
public class WallpaperController {

    /** 本应用的动态壁纸已设为当前壁纸时，场景可以使用它 */
    public boolean isSupported(byte scene) {
        return LiveWallpaperService.isServiceActive(BaseApplication.getContext());
    }
}
