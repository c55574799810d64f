/*
 * Tracks the outcome of one news load as an integer state, together with the last response and the
 * items added through NewsBase. State starts at 1, markSuccess and markFailed set 3 and 4, and
 * isEmptyState may switch it to 2 as a side effect. needsRefresh and isEmptyState both read the
 * response header's freshness, so setResponse should be called before they are relied on.
 */
package com.special.news.feed;

import com.special.news.NewsStrings;
import com.special.news.model.NewsResponse;

public class NewsLoadState extends NewsBase {
  public int state = 1;
  public NewsResponse response;
  public boolean tagEmpty = false;

  public NewsLoadState markSuccess() {
    state = 3;
    return this;
  }

  public NewsLoadState markFailed() {
    state = 4;
    return this;
  }

  /**
   * True after a successful load, or whenever a response is present whose header reports it is no
   * longer fresh, whatever the state.
   */
  public boolean needsRefresh() {
    return state == 3 || (response != null && !response.getHeader().checkFresh());
  }

  /**
   * Calling this can change state: a fresh response with no items moves the state to 2, and it
   * stays 2 afterwards even if the response changes.
   */
  public boolean isEmptyState() {
    if (response != null && response.getHeader().checkFresh() && response.getItems().isEmpty()) {
      state = 2;
    }
    return state == 2;
  }

  /**
   * 设置加载的数据。如果数据非空，则将它加入到状态记录内。
   */
  public void setResponse(NewsResponse response) {
    this.response = response;
    if (response != null) {
      addNewsItems(response.getItems());
    }
  }

  private String describeState() {
    switch (state) {
    case 4:
      return NewsStrings.decode("");
    case 3:
      return NewsStrings.decode("");
    case 2:
      return NewsStrings.decode("");
    case 1:
      return NewsStrings.decode("");
    }
    return NewsStrings.decode("");
  }

  /**
   * Accepts exactly the four states 1 to 4; any other value, such as 0 or 5 assigned through the
   * public field, returns false.
   */
  public boolean isValidState() {
    if (1 == state) {
      return true;
    } else if (2 == state) {
      return true;
    } else if (3 == state) {
      return true;
    }
    return 4 == state;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(NewsStrings.decode(""))
        .append(NewsStrings.decode("")).append(describeState()).append("\n");
    builder.append(NewsStrings.decode("")).append(response != null
        ? NewsStrings.decode("") : NewsStrings.decode("")).append("\n");
    builder.append(NewsStrings.decode("")).append(getCount()).append("\n");

    return builder.toString();
  }
}
