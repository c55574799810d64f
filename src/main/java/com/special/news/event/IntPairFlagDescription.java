package com.special.news.event;

import com.special.news.NewsStrings;

public class IntPairFlagDescription extends TimedEvent {

    private int param1;
    private int param2;
    private boolean flag = true;

    @Override
    public String toString() {
        return String.format(NewsStrings.decrypt(""), super.toString(), String.valueOf(param1), String.valueOf(param2));
    }
}
