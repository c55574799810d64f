/*
 * Extends LoadOptions with feed bookkeeping: it records item keys as titles and keeps a page
 * count, expired and finished flags, and a numeric state in which 3 means ready.
 */
package com.special.news.feed;

import com.special.news.NewsStrings;
import com.special.news.model.NewsItem;
import com.special.news.model.ONewsScenario;

import java.util.ArrayList;
import java.util.List;

public class NewsFeedRequest extends LoadOptions {
  private List<String> titles = new ArrayList<String>();
  private int pageCount;

  /**
   * Starts at 0; isLoading tests for 2 and isReady tests for 3.
   */
  private int state = 0;

  boolean expired = false;
  private boolean finished = false;
  String placeholder = NewsStrings.decode("");

  public NewsFeedRequest(ONewsScenario scenario) {
    super(scenario);
  }

  public List<String> getTitles() {
    return titles;
  }

  public boolean isFinished() {
    return finished;
  }

  /**
   * Returns this so the call can be chained onto construction.
   */
  public NewsFeedRequest markReady() {
    state = 3;
    return this;
  }

  public boolean isLoading() {
    return state == 2;
  }

  public boolean isReady() {
    return state == 3;
  }

  public boolean isExpired() {
    return expired;
  }

  public int getPageCount() {
    return pageCount;
  }

  private void addTitle(String title) {
    titles.add(title);
  }

  /**
   * Keeps only each item's key, in order, and does not store the items; a duplicate key is added
   * again.
   */
  public void addNewsItems(List<NewsItem> items) {
    for (NewsItem feedItem : items) {
      addTitle(feedItem.getKey());
    }
  }

  public String getPlaceholder() {
    return placeholder;
  }
}
