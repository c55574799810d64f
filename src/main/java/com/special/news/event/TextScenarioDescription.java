/*
 * Event holding a text, an ONewsScenario and a format string that getExtra returns. toString
 * formats the parent's text, the text, the format string and then the scenario's formatValue, so
 * the scenario must be non-null.
 */
package com.special.news.event;

import com.special.news.NewsStrings;
import com.special.news.model.ONewsScenario;

public class TextScenarioDescription extends TimedEvent {

    private String text;
    private ONewsScenario scenario;
    private String format;

    public TextScenarioDescription(String text, ONewsScenario scenario, String format) {
        this.text = text;
        this.scenario = scenario;
        this.format = format;
    }

    public String getText() {
        return text;
    }

    public ONewsScenario getScenario() {
        return scenario;
    }

    public String getExtra() {
        return format;
    }

    @Override
    public String toString() {
        return String.format(NewsStrings.decrypt(""), super.toString(), text, format, scenario.formatValue());
    }
}
