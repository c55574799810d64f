/*
 * Process-wide singleton whose dispatch only writes the event and argument codes to the log; no
 * listener receives them.
 */
package com.special.base.event;

import android.util.Log;

/**
 * 应用内事件分发：100 闪屏创建，101 首页进入，105 助手页
 */
public class EventDispatcher {
    private static final EventDispatcher instance = new EventDispatcher();

    public static EventDispatcher getInstance() {
        return instance;
    }

    public void dispatch(int event, int arg) {
        Log.i("EventDispatcher", "event " + event + " arg " + arg);
    }
}
