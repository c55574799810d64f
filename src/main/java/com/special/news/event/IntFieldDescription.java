/*
 * Event holding one int, returned by getValue. toString formats the parent's text followed by the
 * raw int through a decrypted pattern.
 */
package com.special.news.event;

import com.special.news.NewsStrings;

public class IntFieldDescription extends TimedEvent {
    private int value;

    public IntFieldDescription(int value) {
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
