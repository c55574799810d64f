/*
 * Holds one load result: the scenario, its record, the elapsed time and a mutable item list that
 * starts out empty.
 */
package com.special.news.feed;

import com.special.news.model.NewsItem;
import com.special.news.model.NewsRecord;
import com.special.news.model.ONewsScenario;

import java.util.ArrayList;
import java.util.List;

/**
 * A load result: the items of one scenario, their record and the time taken.
 */
public class NewsBase {
    private List<NewsItem> items = new ArrayList<>();
    private ONewsScenario scenario;
    private NewsRecord record;
    private long elapsed;

    /**
     * Returns the live list, not a copy, so changes the caller makes show up in getCount.
     */
    public List<NewsItem> getItems() {
        return items;
    }

    public void setItems(List<NewsItem> items) {
        this.items = items;
    }

    /**
     * Appends to whichever list is current, so after setItems with an unmodifiable list this call
     * throws UnsupportedOperationException.
     */
    public void addNewsItems(List<NewsItem> newItems) {
        items.addAll(newItems);
    }

    public int getCount() {
        return items.size();
    }

    public ONewsScenario getScenario() {
        return scenario;
    }

    public void setScenario(ONewsScenario scenario) {
        this.scenario = scenario;
    }

    public NewsRecord getRecord() {
        return record;
    }

    public void setRecord(NewsRecord record) {
        this.record = record;
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }
}
