/*
 * Event holding a text and an int that getCount returns. toString formats the parent's text, the
 * text (null prints as "null") and the int through a decrypted pattern.
 */
package com.special.news.event;

import com.special.news.NewsStrings;

public class TextIntDescription extends TimedEvent {

    private String text;
    private int category;

    public TextIntDescription(String text, int category) {
        this.text = text;
        this.category = category;
    }

    public String getText() {
        return text;
    }

    public int getCount() {
        return category;
    }

    @Override
    public String toString() {
        return String.format(NewsStrings.decrypt(""), super.toString(), String.valueOf(text), category);
    }
}
