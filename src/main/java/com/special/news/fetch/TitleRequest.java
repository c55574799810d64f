/*
 * Load options carrying a title, whose toString formats only the inherited summary from
 * getSummary.
 */
package com.special.news.fetch;

import com.special.news.NewsStrings;
import com.special.news.feed.LoadOptions;

public class TitleRequest extends LoadOptions {
    private String title;

    @Override
    public String toString() {
        String s = "";
        s += String.format(NewsStrings.decode(""), getSummary());
        return s;
    }

    public String getTitle() {
        return title;
    }

    protected TitleRequest() {
        super(null);
    }
}
