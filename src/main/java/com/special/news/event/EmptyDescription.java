/*
 * Event whose text is only a decrypted pattern, formatted without any arguments.
 */
package com.special.news.event;

import com.special.news.NewsStrings;

public class EmptyDescription extends TimedEvent {
    @Override
    public String toString() {
        return String.format(NewsStrings.decrypt(""));
    }
}
