/*
 * Contract for objects that fill themselves in from a text form.
 */
package com.special.news.model;

public interface JsonParsable {
    void parse(String text);
}
