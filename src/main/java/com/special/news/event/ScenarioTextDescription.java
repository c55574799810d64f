/*
 * Event pairing an ONewsScenario with a text, both returned by getters. toString formats the
 * parent's text, the scenario's formatValue and the text, so the scenario must be non-null.
 */
package com.special.news.event;

import com.special.news.NewsStrings;
import com.special.news.model.ONewsScenario;

public class ScenarioTextDescription extends TimedEvent {

    private ONewsScenario scenario;
    private String text;

    public ScenarioTextDescription(ONewsScenario scenario, String text) {
        this.scenario = scenario;
        this.text = text;
    }

    public ONewsScenario getScenario() {
        return scenario;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return String.format(NewsStrings.decrypt(""), super.toString(), scenario.formatValue(), text);
    }
}
