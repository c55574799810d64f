package com.special.kinfoc;

import android.content.Context;
import android.util.Log;

/**
 * 上报发送；没有统计服务器，每行写入日志
 */
public class KinfocReporter {
    private static String openId = "";

    public static void setOpenId(Context context, String id) {
        openId = id;
    }

    public static void reportData(String table, String data, boolean force) {
        Log.i("kinfoc", table + " " + data + " openid=" + openId);
    }
}
