package com.special.news.util;

import android.util.Log;

/**
 * Reports a named request event; the analytics server is not here, so it goes to the log.
 */
public class EventReporter {
    private final String name;

    public EventReporter(String name) {
        this.name = name;
    }

    public void report() {
        Log.i("EventReporter", "event=" + name);
    }
}
