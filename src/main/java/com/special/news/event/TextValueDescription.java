/*
 * Event holding one text, returned by getText. toString formats the parent's text and the text,
 * printing a null text as "null".
 */
package com.special.news.event;

import com.special.news.NewsStrings;

public class TextValueDescription extends TimedEvent {

    private String text;

    public TextValueDescription(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return String.format(NewsStrings.decrypt(""), super.toString(), String.valueOf(text));
    }
}
