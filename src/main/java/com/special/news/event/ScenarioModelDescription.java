/*
 * Event pairing an ONewsScenario with one NewsItem, both returned as given. Unlike the other
 * scenario events here, toString omits the parent's text and formats only the scenario's
 * formatValue and the item's label, so neither may be null.
 */
package com.special.news.event;

import com.special.news.NewsStrings;
import com.special.news.model.NewsItem;
import com.special.news.model.ONewsScenario;

public class ScenarioModelDescription extends TimedEvent {

    private NewsItem model;
    private ONewsScenario scenario;

    public ScenarioModelDescription(ONewsScenario scenario, NewsItem model) {
        this.scenario = scenario;
        this.model = model;
    }

    @Override
    public String toString() {
        return String.format(NewsStrings.decrypt(""), scenario.formatValue(), model.getLabel());
    }

    public NewsItem getModel() {
        return model;
    }

    public ONewsScenario getScenario() {
        return scenario;
    }
}
