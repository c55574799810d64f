/*
 * Event that carries one NewsItem to listeners through the dispatcher; toString wraps the timing
 * text from TimedEvent.toString in its own template.
 */
package com.special.news.event;

import com.special.news.NewsStrings;
import com.special.news.model.NewsItem;

/**
 * The event carries NewsItem
 */
public class ModelEvent extends TimedEvent {
    /**
     * Carried model
     */
    private NewsItem model;

    public ModelEvent(NewsItem model) {
        this.model = model;
    }

    public NewsItem getModel() {
        return model;
    }

    @Override
    public String toString() {
        return String.format(NewsStrings.decode(""), super.toString());
    }
}
