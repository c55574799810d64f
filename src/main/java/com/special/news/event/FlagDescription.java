/*
 * Event carrying one boolean. toString formats the decrypted pattern with the parent's text first
 * and the flag second.
 */
package com.special.news.event;

import com.special.news.NewsStrings;

public class FlagDescription extends TimedEvent {

    private boolean flag;

    public FlagDescription(boolean flag) {
        super();
        this.flag = flag;
    }

    @Override
    public String toString() {
        return String.format(NewsStrings.decrypt(""), super.toString(), flag);
    }
}
