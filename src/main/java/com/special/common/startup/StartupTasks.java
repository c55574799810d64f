/*
 * One-shot guard. run returns true to the first caller only and false after that; synchronized so
 * two threads cannot both get true.
 */
package com.special.common.startup;

/**
 * 首页打开后才做的启动工作，只做一次
 */
public class StartupTasks {
    private static boolean done;

    public static synchronized boolean run() {
        if (done) {
            return false;
        }
        done = true;
        return true;
    }
}
