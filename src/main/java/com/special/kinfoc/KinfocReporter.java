package com.special.kinfoc;

import android.content.Context;
import android.util.Log;

import com.special.base.application.BaseApplication;

/**
 * 统计上报；没有统计服务器，每行写入日志
 */
public class KinfocReporter {
    private static final String logTag = "kinfoc";
    private static String openId = "";

    public static void setOpenId(Context context, String id) {
        openId = id == null ? "" : id;
    }

    /** 一行：表名、字段，再加上 KinfocConfig 的公共头 */
    public static void reportData(String table, String data, boolean force) {
        Context context = BaseApplication.getContext();
        Log.i(logTag, table + ":" + data + " | channel=" + KinfocConfig.getChannel()
                + " uid=" + KinfocConfig.getUserId() + " device=" + KinfocConfig.getDeviceId()
                + " openid=" + openId + " ver=" + KinfocConfig.getVersionCode(context)
                + " sdk=" + KinfocConfig.getSdkVersion() + " model=" + KinfocConfig.getDeviceModel()
                + " build=" + KinfocConfig.getBuildStamp() + (force ? " force=1" : ""));
    }
}
