/*
 * Builds news server URLs on top of UrlBuilder: each static factory starts from BASE_URL with a
 * decoded path for one kind of request. The setters map parameter names onto UrlBuilder's numbered
 * putParam slots, and toUrl returns what build() produces.
 */
package com.special.news.http;

import android.net.Uri;

import com.special.news.NewsStrings;

/**
 * A request url of the news server: one factory a request kind, one parameter a setter.
 */
public class NetRequest extends UrlBuilder {

    private NetRequest(String path) {
        host = BASE_URL;
        query(path);
    }

    public static NetRequest newRequest() {
        return new NetRequest(NewsStrings.decode(""));
    }

    public static NetRequest newExpiredRequest() {
        return new NetRequest(NewsStrings.decode(""));
    }

    public static NetRequest newBodyRequest() {
        return new NetRequest(NewsStrings.decode(""));
    }

    public static NetRequest newTextRequest() {
        return new NetRequest(NewsStrings.decode(""));
    }

    public static NetRequest createFeed() {
        return new NetRequest(NewsStrings.decode(""));
    }

    public static NetRequest createChannel() {
        return new NetRequest(NewsStrings.decode(""));
    }

    public void setScenario(String scenario) {
        putParamOne(scenario);
    }

    /**
     * Writes the same slot as setScenario, so the two are interchangeable.
     */
    public void setScenarioValue(String scenario) {
        putParamOne(scenario);
    }

    /**
     * The count is stored as its decimal string, so 20 becomes "20".
     */
    public void setCount(int count) {
        putParamTwo(String.valueOf(count));
    }

    public void setLoadType(String type) {
        putParamThree(type);
    }

    public void setChannel(String channel) {
        putParamFour(channel);
    }

    public void setScenarioOption(String option) {
        putParamFive(option);
    }

    public void setKeyword(String keyword) {
        putParamSix(keyword);
    }

    public void setQuery(String query) {
        putParamSeven(query);
    }

    /**
     * Writes the same slot as setQuery.
     */
    public void setSearch(String search) {
        putParamSeven(search);
    }

    public void setPlaceholder(String placeholder) {
        putParamNine(placeholder);
    }

    /**
     * String.valueOf turns a null uri into the text "null" instead of failing.
     */
    public void setUri(Uri uri) {
        putParam(NewsStrings.decode(""), String.valueOf(uri));
    }

    public String toUrl() {
        return build();
    }
}
