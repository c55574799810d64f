package com.special.news.event;

import com.special.news.model.NewsItem;
import com.special.news.model.ONewsScenario;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the last fetched items of each scenario for their images; no image loader is part of this app.
 */
public class NewsImageCache {
    private static final Map<String, List<NewsItem>> cache = new HashMap<>();

    public static synchronized void put(ONewsScenario scenario, List<NewsItem> items) {
        cache.put(scenario.formatValue(), new ArrayList<>(items));
    }
}
