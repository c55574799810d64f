/*
 * Load options that hold a NetRequest created with the object and a title for display. setQuery
 * writes into that builder, and toString prints the scenario, the builder's URL and the title.
 */
package com.special.news.fetch;

import com.cm.content.onews.log.NewsLog;
import com.special.news.NewsStrings;
import com.special.news.feed.LoadOptions;
import com.special.news.http.NetRequest;

public class LoadRequest extends LoadOptions {
    public static final String label = NewsStrings.decode("");

    public boolean enabled;
    String title;

    public String getUrl() {
        return url;
    }

    private String url;

    /**
     * Created at construction, so setQuery can write to it without a separate prepare step.
     */
    NetRequest builder = NetRequest.newRequest();

    public void setQuery(String query) {
        builder.setQuery(query);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(NewsStrings.decode("")).append(scenario).append("\n");
        sb.append(NewsStrings.decode("")).append("\n");
        sb.append(NewsLog.format(null, builder != null ? builder.toUrl() : "", NewsStrings.decode(""), 2)).append("\n");
        sb.append(NewsStrings.decode("")).append(title).append("\n");
        return sb.toString();
    }

    public NetRequest getBuilder() {
        return builder;
    }

    protected LoadRequest() {
        super(null);
    }
}
