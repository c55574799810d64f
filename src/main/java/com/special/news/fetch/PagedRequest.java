package com.special.news.fetch;

import com.special.news.NewsStrings;
import com.special.news.feed.LoadOptions;
import com.special.news.model.ONewsScenario;

public class PagedRequest extends LoadOptions {
    /**
     * Current page in the list
     */
    int page = -1;
    int offset = 0x80000000;

    /**
     * Creates a request for the given scenario
     */
    public PagedRequest(ONewsScenario scenario) {
        super(scenario);
    }

    /**
     * Get current page in the list
     * @return current page number
     */
    public int getPage() {
        return page;
    }

    /**
     * Set current page number
     * @param page Current load page number
     * @return current request
     */
    public PagedRequest setPage(int page) {
        this.page = page;
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(String.format(NewsStrings.decode(""), getSummary()));
        sb.append(NewsStrings.decode("") + offset).append("\n");
        sb.append(NewsStrings.decode("") + (page == -1 ? NewsStrings.decode("") : page)).append("\n");
        return sb.toString();
    }
}
