/*
 * Holds the state of one feed-stream request and builds the NetRequest for it. prepareRefresh and
 * prepareLoadMore each replace the builder with a fresh feed request for 10 items that carries the
 * scenario value, the scenario option and channelName. They also record the load type in
 * currentType, which isLoadMore and the status text read back. setSearch and getBuilder work on
 * that builder, so one of the prepare methods has to run first. toString gathers the scenario,
 * request URL, type, channel and validity, and adds the load fields when loadable is set.
 */
package com.special.news.fetch;

import com.cm.content.onews.log.NewsLog;
import com.special.news.NewsStrings;
import com.special.news.feed.LoadOptions;
import com.special.news.http.NetRequest;
import com.special.news.model.ONewsScenario;
import com.special.news.util.DeviceInfoProvider;

/**
 * Record the request of feed stream.
 */
public class BaseRequest extends LoadOptions {

    public static final String TYPE_LOAD_MORE = NewsStrings.decode("");
    public static final String TYPE_SEARCH = NewsStrings.decode("");
    public static final String TYPE_REFRESH = NewsStrings.decode("");

    boolean refreshing = false;
    boolean loading = false;

    NetRequest builder = null;

    boolean autoLoad = true;
    boolean loadable = false;
    /**
     * Starts at Integer.MIN_VALUE, and toString prints it only when loadable is true.
     */
    int errorCode = 0x80000000;
    int retryCount = -1;

    @Deprecated
    private String currentType;

    String channelName = NewsStrings.decode("");

    public BaseRequest(ONewsScenario scenario) {
        super(scenario);
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public BaseRequest prepareRefresh() {
        setType(TYPE_REFRESH);
        builder = NetRequest.createFeed();
        builder.setLoadType(TYPE_REFRESH);
        builder.setScenario(scenario.formatValue());
        builder.setCount(10);
        builder.setChannel(channelName);
        builder.setScenarioOption(scenario.formatWith(DeviceInfoProvider.SCENARIO_KEY));
        // prepareLoadMore does not call setRefresh, so a load-more keeps whatever value the
        // inherited refresh flag already had.
        setRefresh(true);
        return this;
    }

    public BaseRequest prepareLoadMore() {
        setType(TYPE_LOAD_MORE);
        builder = NetRequest.createFeed();
        builder.setLoadType(TYPE_LOAD_MORE);
        builder.setScenario(scenario.formatValue());
        builder.setCount(10);
        builder.setChannel(channelName);
        builder.setScenarioOption(scenario.formatWith(DeviceInfoProvider.SCENARIO_KEY));
        return this;
    }


    public boolean isLoadMore() {
        // Reads currentType, so this is true only after prepareLoadMore or
        // setType(TYPE_LOAD_MORE); the load type stored in the builder is not consulted.
        return TYPE_LOAD_MORE.equals(currentType);
    }

    public void setType(String type) {
        this.currentType = type;
    }

    public boolean isLoadable() {
        return loadable;
    }

    public void setSearch(String query) {
        // Throws NullPointerException if no prepare method has created the builder yet.
        this.builder.setSearch(query);
    }

    private String getStatusText() {
        if (TYPE_REFRESH.equals(currentType)) {
            return NewsStrings.decode("");
        } else if (TYPE_LOAD_MORE.equals(currentType)) {
            return NewsStrings.decode("");
        } else if (TYPE_SEARCH.equals(currentType)) {
            return NewsStrings.decode("");
        } else {
            return NewsStrings.decode("");
        }
    }

    @Override
    public String toString() {
        StringBuilder builder1 = new StringBuilder();
        builder1.append(NewsStrings.decode("")).append(scenario).append("\n");
        builder1.append(NewsStrings.decode("")).append("\n");
        // A missing builder prints as an empty URL instead of throwing.
        builder1.append(NewsLog.format(null, builder != null ? builder.toUrl() : "", NewsStrings.decode(""), 2)).append("\n");
        builder1.append(NewsStrings.decode("")).append(currentType).append(getStatusText()).append("\n");
        builder1.append(NewsStrings.decode("")).append(channelName).append("\n");
        builder1.append(NewsStrings.decode("")).append(NewsStrings.decode(isValid() ? "" : "")).append("\n");
        if (loadable) {
            builder1.append(NewsStrings.decode("")).append(loadable).append("\n");
            builder1.append(NewsStrings.decode("")).append(errorCode).append("\n");
            builder1.append(NewsStrings.decode("")).append(retryCount).append("\n");
        }
        return builder1.toString();
    }

    public NetRequest getBuilder() {
        return builder;
    }
}
