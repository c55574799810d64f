/*
 * Holds a text with a timestamp, and its string form formats only the timestamp.
 */
package com.special.news.util;

import com.special.news.NewsStrings;

public class TimestampedText {
  public String text;
  /**
   * Stays 0 until setTimestamp is called; the setter returns this for chaining.
   */
  long timestamp = 0;

  public TimestampedText(String text) {
    this.text = text;
  }

  public TimestampedText setTimestamp(long timestamp) {
    this.timestamp = timestamp;
    return this;
  }

  @Override
  public String toString() {
    return String.format(NewsStrings.decode("FgU="), timestamp);
  }
}
