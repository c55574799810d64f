/*
 * Event holding two texts with getters. toString passes them in reverse order, second before
 * first, after the parent's text into the decrypted pattern.
 */
package com.special.news.event;

import com.special.news.NewsStrings;

public class TextPairDescription extends TimedEvent {
    private String first;
    private String second;

    public TextPairDescription(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    @Override
    public String toString() {
        return String.format(NewsStrings.decrypt(""), super.toString(), second, first);
    }
}
