package com.special.base.event;

import android.util.Log;

/**
 * 应用内事件分发；本应用内没有订阅者，事件写入日志
 */
public class EventDispatcher {

    private static final EventDispatcher instance = new EventDispatcher();

    public static EventDispatcher getInstance() {
        return instance;
    }

    public void dispatch(int event, int value) {
        Log.d("EventDispatcher", "event=" + event + " value=" + value);
    }
}
