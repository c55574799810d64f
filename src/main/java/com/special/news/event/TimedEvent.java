/*
 * Base event type that keeps timing fields and sends itself through the MessageDispatcher
 * singleton. submit stamps startTime before posting this event, and toString reports three spans:
 * endTime minus startTime, handleTime minus startTime, and endTime minus handleTime.
 */
package com.special.news.event;

import android.os.Message;

import com.special.news.NewsStrings;

/**
 * 事件的基类
 */
public class TimedEvent {
    public TimedEvent() {
    }

    protected long startTime = 0;
    protected long handleTime = 0;
    protected long endTime = 0;
    protected int type = 0;
    /**
     * 检查该消息是否携带TimedEvent（消息码为20140508）
     */
    public static boolean isEventMessage(Message msg) {
        // The code must match the one set in MessageDispatcher.post, or the handler ignores the
        // message.
        return (msg.what == 20140508 && msg.obj != null && msg.obj instanceof TimedEvent);
    }

    /**
     * Convenient method for submit this event to the dispatcher queue.
     */
    public void submit() {
        startTime = System.currentTimeMillis();
        MessageDispatcher.getInstance().post(this);
    }

    @Override
    public String toString() {
        return String.format(NewsStrings.decode(""),
                endTime - startTime, handleTime - startTime, endTime - handleTime);
    }
}
