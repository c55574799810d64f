/*
 * Feed request for a search screen that adds the device query string and a keyword to the builder
 * made by BaseRequest. Both prepare overrides delegate to refresh or loadMore, which run the base
 * preparation first and then add these extra parameters.
 */
package com.special.news.fetch;

import com.cm.content.onews.log.NewsLog;
import com.special.news.NewsStrings;
import com.special.news.http.NetRequest;
import com.special.news.util.DeviceInfoProvider;

/**
 * Record the request of stream screen of search.
 */
public class FeedRequest extends BaseRequest {
    /**
     * Copied into the builder as the keyword on every refresh or loadMore.
     */
    String keyword;

    @Override
    public BaseRequest prepareLoadMore() {
        return loadMore();
    }

    @Override
    public BaseRequest prepareRefresh() {
        return refresh();
    }

    @Override
    public NetRequest getBuilder() {
        NewsLog.debug(NewsStrings.decode("")+builder);
        return builder;
    }

    public FeedRequest refresh() {
        super.prepareRefresh();
        builder.query(DeviceInfoProvider.instance.getQuery());
        builder.setKeyword(keyword);
        // The scenario option and value are set again after super.prepareRefresh has already set
        // them from the same scenario.
        builder.setScenarioOption(scenario.formatWith(DeviceInfoProvider.SCENARIO_KEY));
        builder.setScenario(scenario.formatValue());
        return this;
    }

    public FeedRequest loadMore() {
        super.prepareLoadMore();
        builder.query(DeviceInfoProvider.instance.getQuery());
        builder.setKeyword(keyword);
        builder.setScenarioOption(scenario.formatWith(DeviceInfoProvider.SCENARIO_KEY));
        builder.setScenario(scenario.formatValue());
        return this;
    }

    protected FeedRequest() {
        super(null);
    }
}
