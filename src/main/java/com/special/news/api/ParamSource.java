package com.special.news.api;

/**
 * A source of a request url.
 */
public interface ParamSource {
    String build();
}
