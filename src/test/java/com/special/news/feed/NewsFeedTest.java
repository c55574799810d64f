/*
 * Checks how the merger joins a new item list with the stored one, and when the load state counts
 * as empty or in need of a refresh.
 */
package com.special.news.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.special.news.model.NewsItem;
import com.special.news.model.NewsResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {

    private static NewsItem item(String key, long expireTime) {
        NewsItem item = new NewsItem().setUrl(key);
        item.setExpireTime(expireTime);
        return item;
    }

    @Test
    public void mergeKeepsEveryUnexpiredOldItemThatIsNotInTheNewList() {
        long later = System.currentTimeMillis() / 1000 + 60;
        NewsItem fresh = item("a", 0);
        List<NewsItem> newList = Arrays.asList(fresh);
        NewsItem kept1 = item("b", later);
        NewsItem kept2 = item("c", later);
        // Of the old items, "a" is dropped because it is already in the new list, and "x" because
        // an expiry of 1 second past the epoch has long passed. The expected result keeps the
        // surviving old items first, in order, then the new one, for a count of 3.
        List<NewsItem> oldList = Arrays.asList(item("a", later), item("x", 1), kept1, kept2);

        NewsListMerger merged = NewsListMerger.merge(newList, oldList);
        assertEquals(Arrays.asList(kept1, kept2, fresh), merged.getItems());
        assertEquals(3, merged.getCount());
    }

    @Test
    public void loadStateIsEmptyOnlyForAFreshResponseWithoutItems() {
        NewsResponse response = new NewsResponse();
        NewsLoadState stale = new NewsLoadState();
        stale.setResponse(response);
        assertFalse(stale.isEmptyState());
        // A response whose record was never given a lifetime counts as expired, so the state asks
        // for a refresh and is not reported empty.
        assertTrue(stale.needsRefresh());

        response.getRecord().setPriority(60).updateExpireTime();
        NewsLoadState fresh = new NewsLoadState();
        fresh.setResponse(response);
        assertTrue(fresh.isEmptyState());
        assertFalse(fresh.needsRefresh());
    }
}
