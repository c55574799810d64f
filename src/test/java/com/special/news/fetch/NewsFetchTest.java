/*
 * Runs the load and fetch tasks for one scenario. The load task, run as an async task, returns a
 * batch with one merged result per request, built from the scenario's stored pages. Requests that
 * would go to the network throw a NullPointerException, either directly from doInBackground or
 * wrapped in the ExecutionException of the task's future.
 */
package com.special.news.fetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.special.news.feed.FetchBatch;
import com.special.news.feed.NewsBase;
import com.special.news.feed.NewsFeedRequest;
import com.special.news.feed.NewsListMerger;
import com.special.news.model.ONewsScenario;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NewsFetchTest {
    private final ONewsScenario scenario = ONewsScenario.fromBytes((byte) 1, (byte) 2, (byte) 3);

    @Test
    public void loadTaskMergesStoredPagesOfTheScenarioInTheBackground() throws Exception {
        PagedRequest paged = new PagedRequest(scenario).setPage(2);
        // get waits up to ten seconds for the background work, so a hung task fails the test
        // instead of blocking it.
        FetchBatch batch = new NewsLoadTask().execute(paged).get(10, TimeUnit.SECONDS);
        assertEquals(1, batch.getResults().size());
        // The batch is keyed by the request object itself.
        NewsBase result = batch.getResults().get(paged);
        assertTrue(result instanceof NewsListMerger);
        assertSame(scenario, result.getScenario());
        assertEquals(0, result.getCount());
        // no record is stored, so it counts as expired
        assertTrue(((NewsListMerger) result).isMerged());
    }

    @Test
    public void networkLoadsEndAtTheHiddenConnectivityServiceName() {
        BaseRequest request = new BaseRequest(scenario).prepareRefresh();
        assertThrows(NullPointerException.class, () -> new NewsLoadTask().doInBackground(request));
        NewsFeedRequest feed = new NewsFeedRequest(scenario).markReady();
        ExecutionException failure = assertThrows(ExecutionException.class,
                () -> new NewsFetchTask().execute(feed, feed).get(10, TimeUnit.SECONDS));
        // The future wraps the failure from the background thread, and its cause is again a
        // NullPointerException.
        assertTrue(failure.getCause() instanceof NullPointerException);
    }
}
