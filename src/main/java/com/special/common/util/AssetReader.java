package com.special.common.util;

import java.util.Random;

/**
 * 后台下发的展示开关；没有配置服务器，各取默认值
 */
public class AssetReader {

    private static final Random random = new Random();

    /** 后台是否允许展示/刷新广告 */
    public static boolean isAvailable() {
        return true;
    }

    /** 是否按新用户的频控窗口 */
    public static boolean isActive() {
        return false;
    }

    public static boolean isOfflineMode() {
        return false;
    }

    /** [min, max] 内的随机数 */
    public static int randomBetween(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }
}
