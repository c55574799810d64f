/*
 * Event holding two ints set by the constructor. toString formats the parent's text and only the
 * first int, converted to a string, through a decrypted pattern.
 */
package com.special.news.event;

import com.special.news.NewsStrings;

public class IntPairDescription extends TimedEvent {

    private int param1 = -1;
    private int param2 = -1;

    public IntPairDescription(int param1, int param2) {
        this.param1 = param1;
        this.param2 = param2;
    }

    @Override
    public String toString() {
        return String.format(NewsStrings.decrypt(""), super.toString(), String.valueOf(param1));
    }
}
