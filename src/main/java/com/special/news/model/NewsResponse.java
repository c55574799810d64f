/*
 * Parses a news response body into a header NewsRecord and a list of NewsItems. parse first fills
 * the header from the root object. Only when its status is zero does parse tag the header with
 * this response's scenario and build one item per element of the item array, copying the header's
 * source onto each item. scenario, keepRaw and cacheEnabled are read during parse, so they must be
 * set before it is called.
 */
package com.special.news.model;

import android.text.TextUtils;

import com.special.news.NewsStrings;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds a parsed news response body.
 */
public class NewsResponse implements JsonParsable {
    /**
     * getRecord and getHeader both return this same instance.
     */
    NewsRecord record;
    List<NewsItem> items;
    private boolean cacheEnabled = false;
    private String rawText;
    /**
     * field for debugging,keep the original json.
     */
    boolean keepRaw = false;
    ONewsScenario scenario = null;

    public NewsResponse() {
        record = new NewsRecord();
        // Repeated parse calls on one instance append to this same list.
        items = new ArrayList<>();
    }

    public void setScenario(ONewsScenario scenario) {
        this.scenario = scenario;
    }

    public ONewsScenario getScenario() {
        return scenario;
    }

    public void setKeepRaw(boolean keepRaw) {
        this.keepRaw = keepRaw;
    }

    @Override
    public void parse(String rawText) {
        if (TextUtils.isEmpty(rawText)) {
            return;
        }

        // The raw body is kept only when a flag was set before parsing.
        if (cacheEnabled || keepRaw) {
            this.rawText = rawText;
        }

        try {
            JSONObject root = new JSONObject(rawText);
            record.fromJson(root);
            // A failed header, whether from a non-zero status or -1 because status was missing,
            // leaves items empty.
            if (record.isSuccess()) {
                record.setScenario(scenario);
                // The item array is optional, and getJSONArray throws when the value is not an
                // array.
                if (root.has(NewsStrings.decode(""))) {
                    JSONArray arr = root.getJSONArray(NewsStrings.decode(""));
                    // An element that is not an object throws partway through, and items already
                    // appended stay in the list.
                    for (int i = 0; i < arr.length(); i++) {
                        NewsItem item = new NewsItem();
                        JSONObject jo = arr.getJSONObject(i);
                        item.fromJson(jo);
                        if (keepRaw) {
                            item.setJson(jo);
                        }
                        // Items take their source from the header, not from their own JSON.
                        item.setSource(record.getSource());
                        items.add(item);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public NewsRecord getRecord() {
        return record;
    }

    public NewsRecord getHeader() {
        return record;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(NewsStrings.decode(""));
        StringBuilder sb1 = new StringBuilder();
        sb1.append(NewsStrings.decode("") + record);
        sb1.append("\n");

        for (NewsItem item : items) {
            sb1.append(item.format(0));
            sb1.append("\n");
        }
        sb.append(sb1);
        return sb.toString();
    }

    public List<NewsItem> getItems() {
        return items;
    }

    public void setItems(List<NewsItem> items) {
        this.items = items;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public void setRawText(String rawText) {
        this.rawText = rawText;
    }
}
