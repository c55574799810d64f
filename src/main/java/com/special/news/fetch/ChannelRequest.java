/*
 * Builds a channel-list NetRequest for a scenario.
 */
package com.special.news.fetch;

import com.cm.content.onews.log.NewsLog;
import com.special.news.NewsStrings;
import com.special.news.feed.LoadOptions;
import com.special.news.http.NetRequest;
import com.special.news.model.ONewsScenario;
import com.special.news.util.DeviceInfoProvider;

public class ChannelRequest extends LoadOptions {
    NetRequest builder = null;

    public ChannelRequest(ONewsScenario scenario) {
        super(scenario);
    }

    /**
     * The request's scenario value comes from the type byte through ONewsScenario.ofTypeFive,
     * while the scenario option still comes from this object's own scenario. channelOptions
     * becomes the keyword, and the count is fixed at 10.
     */
    public ChannelRequest setChannel(String channelOptions, byte type) {
        builder = NetRequest.createChannel();
        String formattedType = (ONewsScenario.ofTypeFive(type)).formatValue();
        builder.setScenario(formattedType);
        builder.setCount(10);
        builder.setScenarioOption(scenario.formatWith(DeviceInfoProvider.SCENARIO_KEY));
        builder.setKeyword(channelOptions);
        return this;
    }

    /**
     * Returns null until setChannel has run.
     */
    public NetRequest getBuilder() {
        NewsLog.debug(NewsStrings.decode("")+builder);
        return builder;
    }
}
