package com.special.app;

/**
 * 应用状态
 */
public class AppState {

    /**
     * 广告是否允许展示；应用里没有关闭它的开关
     */
    public static boolean isEnabled() {
        return true;
    }

    /**
     * 资讯入口是否打开
     */
    public static boolean isNewsEnabled() {
        return true;
    }
}
