/*
 * Event holding a name. toString prefixes the decrypted pattern with the class's simple name, then
 * formats the parent's text and the name; a null name prints as "null".
 */
package com.special.news.event;

import com.special.news.NewsStrings;

public class NamedTextDescription extends TimedEvent {

    private String name;

    public NamedTextDescription(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return String.format(NamedTextDescription.class.getSimpleName() + NewsStrings.decrypt(""), super.toString(), String.valueOf(name));
    }
}
