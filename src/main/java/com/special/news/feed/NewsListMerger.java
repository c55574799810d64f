/*
 * Merges a freshly fetched list of news items with a previously held one and wraps the result in a
 * NewsListMerger. merge calls mergeLists, which keeps only old items whose expire time has not
 * passed and whose key does not appear in the new list, then appends every new item after them.
 * The merged flag is separate state that callers set and read themselves.
 */
package com.special.news.feed;

import com.special.news.NewsStrings;
import com.special.news.model.NewsItem;

import java.util.ArrayList;
import java.util.List;

public class NewsListMerger extends NewsBase {
  private boolean merged = false;

  /**
   * 合并两个List
   */
  public static NewsListMerger merge(List<NewsItem> newList, List<NewsItem> oldList) {
    List<NewsItem> newsItems = mergeLists(newList, oldList);
    NewsListMerger merger = new NewsListMerger();
    merger.getItems().addAll(newsItems);
    return merger;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(String.format(NewsStrings.decode(""), getCount()));
    return builder.toString();
  }

  /**
   * 设置合并标志位
   */
  public void setMerged(boolean merged) {
    this.merged = merged;
  }

  /**
   * 是否已经发生了合并
   */
  public boolean isMerged() {
    return merged;
  }

  /**
   * 把两个列表合并
   */
  private static List<NewsItem> mergeLists(List<NewsItem> newList, List<NewsItem> oldList) {
    List<NewsItem> result = new ArrayList<NewsItem>();

    if (oldList != null) {
      // 将旧的但没过期的数据也加进来
      for (int i = 0; i < oldList.size(); i++) {
        NewsItem item = oldList.get(i);
        // An unexpired old item that the new list also holds is skipped so the newer copy,
        // appended later, is the only one kept.
        if (containsItem(newList, item)
            && System.currentTimeMillis() / 1000 <= item.getExpireTime()) {
          continue;
        }

        if (System.currentTimeMillis() / 1000 <= item.getExpireTime()) {
          result.add(item);
        }
      }
    }

    // 将新数据插入
    result.addAll(newList);

    return result;
  }

  /**
   * 列表里是否包含指定的资讯项
   */
  private static boolean containsItem(List<NewsItem> items, NewsItem item) {
    for (NewsItem it : items) {
      if (it.getKey().equals(item.getKey())) {
        return true;
      }
    }

    return false;
  }
}
