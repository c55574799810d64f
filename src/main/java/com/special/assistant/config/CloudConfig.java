package com.special.assistant.config;

import com.cmcm.ad.O00000o0_2;

/**
 * 助手云端配置；没有配置服务器，各取默认值
 */
public class CloudConfig {

    /** 站外原生广告位 */
    public static String getTemplateName() {
        return O00000o0_2.O000000o_2.O0000o0O();
    }

    /** 3 为原生广告，其他为 Activity 类广告 */
    public static int getSlotCount() {
        return 3;
    }

    /** 展示前延迟，毫秒 */
    public static int getDelaySec(int slot) {
        return 0;
    }

    public static boolean isCodeAllowed(int type, String key, int slot) {
        return true;
    }

    public static boolean isAdEnabled() {
        return true;
    }

    public static int getCooldownMinutes() {
        return 0;
    }

    public static int getWarmupCount() {
        return 0;
    }

    public static int getPreloadCount() {
        return 0;
    }

    public static int getSampleRate() {
        return 0;
    }

    /** 两次站外场景的最小间隔 */
    public static long getCacheTtlMs() {
        return 0L;
    }

    /** 站外任务序列（任务类型编号） */
    public static String getCacheKeyName() {
        return "2";
    }

    /** 开屏广告可见性检查的等待时间 */
    public static int getConnectTimeoutMs() {
        return 5000;
    }

    /** 助手页自动关闭的秒数 */
    public static int getRetryLimit() {
        return 10;
    }

    public static int getMaxConcurrency() {
        return 2;
    }
}
