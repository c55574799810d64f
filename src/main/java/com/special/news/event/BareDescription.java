/*
 * Event whose toString is a decrypted pattern formatted with no arguments.
 */
package com.special.news.event;

import com.special.news.NewsStrings;

public class BareDescription extends TimedEvent {
    @Override
    public String toString() {
        return String.format(NewsStrings.decrypt(""));
    }
}
