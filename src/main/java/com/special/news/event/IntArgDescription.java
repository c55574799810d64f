/*
 * Event holding one int, returned by getValue. toString formats the parent's text and then the raw
 * int into a decrypted pattern.
 */
package com.special.news.event;

import com.special.news.NewsStrings;

public class IntArgDescription extends TimedEvent {

    private int value;

    public IntArgDescription(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.format(NewsStrings.decrypt(""), super.toString(), value);
    }
}
