/*
 * Event pairing an ONewsScenario with a list of NewsItem, both returned as given. toString formats
 * the parent's text, the scenario's formatValue and the list size as a string, so both must be
 * non-null then; three items print "3".
 */
package com.special.news.event;

import com.special.news.NewsStrings;
import com.special.news.model.NewsItem;
import com.special.news.model.ONewsScenario;

import java.util.List;

public class ScenarioListDescription extends TimedEvent {

    private ONewsScenario scenario;
    private List<NewsItem> data;

    public ScenarioListDescription(ONewsScenario scenario, List<NewsItem> data) {
        super();
        this.scenario = scenario;
        this.data = data;
    }

    public ONewsScenario getScenario() {
        return scenario;
    }

    public List<NewsItem> getItems() {
        return data;
    }

    @Override
    public String toString() {
        return String.format(NewsStrings.decrypt(""), super.toString(), scenario.formatValue(), String.valueOf(data.size()));
    }
}
