/*
 * Wallpaper module service: start, apply, a support check, and setting the wallpaper from a
 * context.
 */
package com.special.connector.interfaces;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 壁纸模块（路由提供）
 */
public interface IWallpaperService extends IProvider {
    void start();

    void apply();

    boolean isSupported();

    void setWallpaper(Context context);
}
