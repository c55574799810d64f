package com.special.common.asset;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

import com.special.base.application.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读 assets 文件及几个设备状态（同名类 common.assets / common.util 都继承这里）
 */
public class AssetReader {
    private static volatile boolean loaded;

    /** assets 下文件的全文，读不到时为 null */
    public static String readAsset(String name) {
        try (InputStream in = BaseApplication.getContext().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            loaded = true;
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 是否已读过 assets 配置 */
    public static boolean isLoaded() {
        return loaded;
    }

    /** 屏幕是否亮着 */
    public static boolean isEnabledFlag() {
        PowerManager pm = (PowerManager) BaseApplication.getContext().getSystemService(Context.POWER_SERVICE);
        return pm == null || pm.isInteractive();
    }

    /** 是否处于锁屏 */
    public static boolean isBlocked() {
        KeyguardManager km = (KeyguardManager) BaseApplication.getContext().getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardLocked();
    }

    /** 锁屏时取锁屏下的云控值 */
    public static boolean isActive() {
        return isBlocked();
    }

    public static boolean isEnabled() {
        return isActive();
    }
}
