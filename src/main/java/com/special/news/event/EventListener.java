/*
 * Single-method callback that receives each TimedEvent delivered to it.
 */
package com.special.news.event;

public interface EventListener {
    void onEvent(TimedEvent event);
}
