package com.special.base.event;

import android.util.Log;

/**
 * 页面事件分发；没有订阅者时事件写入日志
 */
public class EventDispatcher {
    private static final EventDispatcher instance = new EventDispatcher();

    public static EventDispatcher getInstance() {
        return instance;
    }

    public void dispatch(int event, int arg) {
        Log.i("EventDispatcher", "event=" + event + " arg=" + arg);
    }
}
