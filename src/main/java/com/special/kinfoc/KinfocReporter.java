/*
 * Writes statistics rows to the log under one tag. Each row carries a common header of channel,
 * user, device, open id, version, SDK, model and build values, read from KinfocConfig on every
 * call.
 */
package com.special.kinfoc;

import android.content.Context;
import android.util.Log;

import com.special.base.application.BaseApplication;

/**
 * 统计上报；没有统计服务器，每行写入日志
 */
public class KinfocReporter {
    public static final String LOG_TAG = "Kinfoc";
    private static String openId = "";

    public static void setOpenId(Context context, String id) {
        // Null becomes an empty string, so the header never prints "null" for the open id.
        openId = id == null ? "" : id;
    }

    /** 一行：表名与字段 */
    public static void reportData(String table, String data, boolean force) {
        // For example, table x, data "a=1" and force true log "table=x a=1 [channel=…] force=1".
        Log.i(LOG_TAG, "table=" + table + " " + data + header() + (force ? " force=1" : ""));
    }

    /** 每行的公共头，取自 KinfocConfig */
    static String header() {
        // The application context is used only for the version-code lookup.
        Context context = BaseApplication.getContext();
        return " [channel=" + KinfocConfig.getChannel() + " uid=" + KinfocConfig.getUserId()
                + " device=" + KinfocConfig.getDeviceId() + " openid=" + openId
                + " ver=" + KinfocConfig.getVersionCode(context) + " sdk=" + KinfocConfig.getSdkVersion()
                + " model=" + KinfocConfig.getDeviceModel() + " build=" + KinfocConfig.getBuildStamp() + "]";
    }
}
