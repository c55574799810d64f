/*
 * Checks device conditions through system services: the low-memory flag from ActivityManager and
 * whether a call is in progress, judged by the audio mode.
 */
package com.special.common.config;

import android.app.ActivityManager;
import android.content.Context;
import android.media.AudioManager;

import com.special.base.application.BaseApplication;

/**
 * 设备状态：内存不足、通话中时不打扰用户
 */
public class DeviceState {

    public static boolean isLowMemory() {
        ActivityManager am = (ActivityManager) BaseApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // lowMemory is the system's own flag that available memory has fallen below its threshold.
        return info.lowMemory;
    }

    public static boolean isBusy() {
        AudioManager am = (AudioManager) BaseApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
        int mode = am.getMode();
        // Covers both cellular calls and VoIP-style communication mode.
        return mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION;
    }
}
