package com.special.common.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 读取 assets 里的文件
 */
public class AssetReader {

    /** 渠道下发的 openid，没有时为空 */
    public static String readOpenId(Context context) {
        return readAsset(context, "openid").trim();
    }

    private static String readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            byte[] data = new byte[in.available()];
            int n = in.read(data);
            return new String(data, 0, Math.max(n, 0), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
