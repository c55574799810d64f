/*
 * Event holding one int. toString passes the parent's text and the int, as a string, to a
 * decrypted pattern.
 */
package com.special.news.event;

import com.special.news.NewsStrings;

public class IntDescription extends TimedEvent {

    private int param = -1;

    public IntDescription(int param) {
        this.param = param;
    }

    @Override
    public String toString() {
        return String.format(NewsStrings.decrypt(""), super.toString(), String.valueOf(param));
    }
}
