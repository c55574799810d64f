/*
 * Event holding two ints and a flag that starts true. toString formats the parent's text and both
 * ints, each converted to a string, through a decrypted pattern.
 */
package com.special.news.event;

import com.special.news.NewsStrings;

public class IntPairFlagDescription extends TimedEvent {

    private int param1;
    private int param2;
    private boolean flag = true;

    public IntPairFlagDescription(int param1, int param2) {
        this.param1 = param1;
        this.param2 = param2;
    }

    @Override
    public String toString() {
        return String.format(NewsStrings.decrypt(""), super.toString(), String.valueOf(param1), String.valueOf(param2));
    }
}
