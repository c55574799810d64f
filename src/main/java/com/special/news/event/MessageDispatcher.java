/*
 * Delivers TimedEvent objects to registered EventListeners on one background HandlerThread. post
 * and postDelayed wrap an event in a Message tagged with code 20140508. The handler accepts only
 * messages that pass TimedEvent.isEventMessage and passes the event to dispatchEvent, which calls
 * each listener in turn on that thread. The single instance comes from getInstance, and its
 * constructor runs initHandler, so the handler exists before the first post.
 */
package com.special.news.event;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.special.news.NewsStrings;

import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Event dispatcher:
 * <p/>
 * 1, Single thread handler that receives posted events
 * 2, LIFO queue of registered listeners
 * <p/>
 * Every event is delivered to each registered listener.
 */

public class MessageDispatcher {
    HandlerThread handlerThread;
    Handler handler;
    /**
     * Collections.asLifoQueue makes add push to the front of the deque, so the most recently added
     * listener is called first. The blocking deque's iterator does not throw
     * ConcurrentModificationException when listeners are added or removed during a dispatch.
     */
    Collection<EventListener> listeners = Collections.asLifoQueue(new LinkedBlockingDeque<EventListener>());
    private static MessageDispatcher instance;
    private MessageDispatcher() {
        initHandler();
    }

    /**
     * Returns early when both handler and thread already exist, so repeated calls do not start a
     * second thread.
     */
    public synchronized void initHandler() {
        if (handler != null && handlerThread != null) {
            return;
        }
        handlerThread = new HandlerThread(NewsStrings.decode(""), 5);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (TimedEvent.isEventMessage(msg)) {
                    dispatchEvent((TimedEvent) msg.obj);
                }
            }
        };
    }

    public void addListener(EventListener listener) {
        // The contains check stops a listener from being added twice, so it receives each event
        // once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }

    }

    public void removeListener(EventListener listener) {

        try {
            listeners.remove(listener);
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    private void dispatchEvent(TimedEvent event) {
        for (EventListener listener : listeners) {
            listener.onEvent(event);
        }
    }

    public static MessageDispatcher getInstance() {
        if (instance == null) {
            synchronized (MessageDispatcher.class) {
                if (instance == null) {
                    instance = new MessageDispatcher();
                }
            }
        }
        return instance;
    }

    public void post(TimedEvent event) {
        Message msg = Message.obtain();
        msg.what = 20140508;
        msg.obj = event;
        handler.sendMessage(msg);
    }

    public void postDelayed(TimedEvent event, long delayMillis) {
        Message msg = Message.obtain();
        msg.what = 20140508;
        msg.obj = event;
        handler.sendMessageDelayed(msg, delayMillis);
    }

}
