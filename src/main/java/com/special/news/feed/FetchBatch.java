package com.special.news.feed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The results of one run of loads, in the order they were made, and the total time.
 */
public class FetchBatch {
    public String info;
    private final Map<LoadOptions, NewsBase> results = new LinkedHashMap<>();
    private final List<NewsLoadState> states = new ArrayList<>();
    private long elapsed;

    public void put(LoadOptions options, NewsBase result) {
        results.put(options, result);
    }

    public Map<LoadOptions, NewsBase> getResults() {
        return results;
    }

    public void add(NewsLoadState state) {
        states.add(state);
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

    public void setDuration(long duration) {
        setElapsed(duration);
    }
}
