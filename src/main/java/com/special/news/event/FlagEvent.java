package com.special.news.event;

import com.special.news.NewsStrings;

/**
 * The event carries flag
 */
public class FlagEvent extends TimedEvent {
    /**
     * Flag
     */
    private boolean flag = false;

    /**
     * Sets the flag
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public String toString() {
        return NewsStrings.decode("") + flag;
    }
}
