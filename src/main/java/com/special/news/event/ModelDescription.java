/*
 * Event wrapping one NewsItem, returned by getModel. toString formats the parent's text and the
 * item's label, so the model must be non-null when it is called.
 */
package com.special.news.event;

import com.special.news.NewsStrings;
import com.special.news.model.NewsItem;

public class ModelDescription extends TimedEvent {

    private NewsItem model;

    public ModelDescription(NewsItem model) {
        super();
        this.model = model;
    }

    public NewsItem getModel() {
        return model;
    }

    @Override
    public String toString() {
        return String.format(NewsStrings.decrypt(""), super.toString(), model.getLabel());
    }
}
