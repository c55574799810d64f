/*
 * Runs news feed fetching off the UI thread. doInBackground casts its arguments to feed requests
 * and hands them to fetchAll, which picks one of three fetch paths for each feed based on its
 * state. Each path returns a NewsLoadState, which is added to a FetchBatch and passed to the
 * onItemResult hook as soon as it exists. After the loop, the batch gets the total elapsed time
 * and goes to onCompleted. The remote paths use the shared NewsFetcher and NewsRepository
 * singletons, and every path except fetchJoined writes results back to the repository and
 * NewsImageCache.
 */
package com.special.news.fetch;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.cm.content.onews.log.NewsLog;
import com.special.news.NewsStrings;
import com.special.news.util.AppContextHolder;
import com.special.news.event.NewsImageCache;
import com.special.news.feed.FetchBatch;
import com.special.news.feed.NewsFeedRequest;
import com.special.news.feed.NewsLoadState;
import com.special.news.http.NewsFetcher;
import com.special.news.model.NewsItem;
import com.special.news.model.NewsResponse;
import com.special.news.util.NetworkUtils;
import com.special.news.storage.NewsRepository;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressWarnings("rawtypes")
public class NewsFetchTask extends AsyncTask {

    @SuppressWarnings("unchecked")
    @Override
    protected Object doInBackground(Object[] objects) {
        // Arrays.copyOf with a target array type builds a typed NewsFeedRequest array from the raw
        // Object arguments; an element of any other type makes it throw ArrayStoreException, so
        // the task must be executed with feed requests only.
        return fetchAll(Arrays.copyOf(objects, objects.length, NewsFeedRequest[].class));
    }

    public NewsFetchTask() {
        // Debug-only trace; hashCode tags the line so that logs from one task instance can be
        // matched with its later trace lines.
        if (NewsLog.DEBUG) {
            Log.v(NewsStrings.decode(""), NewsStrings.decode("") + hashCode() + NewsStrings.decode(""));
        }
    }

    /**
     * 对一组供稿进行抓取。
     *
     * @return 总是 null
     */
    protected NewsLoadState fetchAll(NewsFeedRequest... feeds) {
        // t1 marks the start of the whole batch and feeds both the debug timings and the duration
        // stored on the batch.
        long t1 = System.currentTimeMillis();

        FetchBatch payload = new FetchBatch();
        // Feeds are handled one at a time in argument order, so the batch contents and the
        // onItemResult calls follow that order. Ready feeds use the joined query, loading feeds
        // mix cache and remote, and any other feed tries the local repository first.
        for (NewsFeedRequest feed : feeds) {
            if (feed.isReady()) {
                NewsLoadState one = fetchJoined(feed);
                payload.add(one);
                onItemResult(one);
            } else if (feed.isLoading()) {
                NewsLoadState one = fetchOrCache(feed);
                payload.add(one);
                onItemResult(one);
            } else {
                if (NewsLog.DEBUG)
                    Log.v(NewsStrings.decode(""), NewsStrings.decode("") + hashCode() + NewsStrings.decode(""));
                // Only the first title is used as the lookup key, so this branch needs getTitles
                // to hold at least one entry.
                List<NewsItem> items = NewsRepository.getInstance().getItemsByKey(feed.getScenario(), feed.getTitles().get(0));
                if (NewsLog.DEBUG)
                    Log.v(NewsStrings.decode(""), NewsStrings.decode("") + hashCode() + NewsStrings.decode(""));
                // Stored items count as usable only if the list is non-empty and its first item
                // has non-empty content; for example, two stored items whose first has empty
                // content fall through to fetchRemote.
                if (items.size() > 0 && !TextUtils.isEmpty(items.get(0).getContent())) {
                    NewsResponse resp = new NewsResponse();
                    // The locally built response starts at position 0 and carries the stored items
                    // directly, with no network call.
                    resp.getRecord().setPosition(0);
                    resp.setItems(items);
                    NewsLoadState one = new NewsLoadState();
                    one.setScenario(feed.getScenario());
                    one.setResponse(resp);
                    payload.add(one);
                    onItemResult(one);
                } else {
                    NewsLoadState one = fetchRemote(feed);
                    payload.add(one);
                    onItemResult(one);
                }
            }
        }
        if (NewsLog.DEBUG)
            Log.v(NewsStrings.decode(""), NewsStrings.decode("") + hashCode() + NewsStrings.decode("")
                    + (System.currentTimeMillis() - t1) + NewsStrings.decode(""));

        if (NewsLog.DEBUG)
            Log.v(NewsStrings.decode(""), NewsStrings.decode("") + hashCode() + NewsStrings.decode(""));
        // The duration spans every feed in the loop but not onCompleted, which runs after it is
        // set.
        payload.setDuration(System.currentTimeMillis() - t1);
        onCompleted(payload);
        if (NewsLog.DEBUG)
            Log.v(NewsStrings.decode(""), NewsStrings.decode("") + hashCode() + NewsStrings.decode("")
                    + (System.currentTimeMillis() - t1) + NewsStrings.decode(""));

        return null;
    }

    private void reportDuration(long duration) {
    }

    /**
     * 抓取远程数据。
     *
     * @param feed 供稿请求
     * @return 供稿返回
     */
    public NewsLoadState fetchRemote(NewsFeedRequest feed) {
        if (NewsLog.DEBUG)
            Log.v(NewsStrings.decode(""), NewsStrings.decode("") + hashCode() + NewsStrings.decode(""));
        // Without a connection it returns at once with a fresh state on which markSuccess is
        // called, carrying no response and touching neither the repository nor the image cache.
        if (!NetworkUtils.isNetworkConnected(AppContextHolder.instance.getContext())) {
            return new NewsLoadState().markSuccess();
        }
        long t1 = System.currentTimeMillis();

        NewsResponse resp = null;
        List<String> titles = feed.getTitles();
        if (titles != null && !titles.isEmpty()) {
            // The response is then stored either asynchronously or inline, depending on the feed's
            // async flag, and its items are handed to NewsImageCache under the feed's scenario.
            resp = NewsFetcher.getInstance().fetchFeed(feed, false);

            if (feed.isAsync()) {
                NewsRepository.getInstance().updateBatchAsync(resp);
            } else {
                NewsRepository.getInstance().updateBatch(resp);
            }

            NewsImageCache.put(feed.getScenario(), resp.getItems());
        }

        if (NewsLog.DEBUG)
            NewsLog.debug(resp != null ? resp.toString() : "");

        // If titles were null or empty, resp stays null and the returned state holds a null
        // response.
        long t2 = System.currentTimeMillis();
        NewsLoadState state = new NewsLoadState();
        state.setResponse(resp);
        reportDuration(t2 - t1);
        if (NewsLog.DEBUG)
            Log.v(NewsStrings.decode(""), NewsStrings.decode("") + hashCode() + NewsStrings.decode(""));
        return state;
    }


    /**
     * 合联接口的抓取供稿内容。
     *
     * @param feed 供稿请求
     * @return 供稿返回
     */
    private NewsLoadState fetchJoined(NewsFeedRequest feed) {
        if (NewsLog.DEBUG)
            Log.v(NewsStrings.decode(""), NewsStrings.decode("") + hashCode() + NewsStrings.decode(""));
        if (!NetworkUtils.isNetworkConnected(AppContextHolder.instance.getContext())) {
            return new NewsLoadState().markSuccess();
        }
        long t1 = System.currentTimeMillis();

        NewsResponse resp = null;
        List<String> titles = feed.getTitles();
        if (titles != null && !titles.isEmpty()) {
            // All titles are joined into one query string with a decoded separator and sent as a
            // single request; unlike the other paths, the result is not written to the repository
            // or the image cache.
            resp = NewsFetcher.getInstance().fetchQuery(TextUtils.join(NewsStrings.decode(""), titles), feed.getScenario());
        }

        if (NewsLog.DEBUG)
            NewsLog.debug(resp != null ? resp.toString() : "");

        long t2 = System.currentTimeMillis();
        NewsLoadState state = new NewsLoadState();
        state.setResponse(resp);
        reportDuration(t2 - t1);
        if (NewsLog.DEBUG)
            Log.v(NewsStrings.decode(""), NewsStrings.decode("") + hashCode() + NewsStrings.decode(""));
        return state;
    }

    /**
     * 从缓存和远程两家抓取供稿内容。
     *
     * @param feed 供稿请求
     * @return 供稿返回
     */
    public NewsLoadState fetchOrCache(NewsFeedRequest feed) {
        if (NewsLog.DEBUG)
            Log.v(NewsStrings.decode(""), NewsStrings.decode("") + hashCode() + NewsStrings.decode(""));
        if (!NetworkUtils.isNetworkConnected(AppContextHolder.instance.getContext())) {
            return new NewsLoadState().markSuccess();
        }
        long t1 = System.currentTimeMillis();

        // Cached items for the scenario, limited by the feed's page count, are added to the
        // request before the remote query; the returned state holds only the remote response, not
        // these cached items.
        List<NewsItem> cacheItems = NewsRepository.getInstance().getItemsFrom(feed.getScenario(), feed.getPageCount());
        feed.addNewsItems(cacheItems);

        NewsResponse resp = null;
        List<String> titles = feed.getTitles();
        if (titles != null && !titles.isEmpty()) {
            resp = NewsFetcher.getInstance().fetchQuery(TextUtils.join(NewsStrings.decode(""), titles), feed.getScenario());

            // Storing, image caching and URL prefetch logging happen only while the feed is not
            // finished; a finished feed still gets the remote response in its state.
            if (!feed.isFinished()) {
                NewsRepository.getInstance().updateBatch(resp);
                NewsImageCache.put(feed.getScenario(), resp.getItems());
                prefetchItems(resp);
            }
        }

        if (NewsLog.DEBUG)
            NewsLog.debug(resp != null ? resp.toString() : "");

        long t2 = System.currentTimeMillis();
        NewsLoadState state = new NewsLoadState();
        state.setResponse(resp);
        reportDuration(t2 - t1);
        if (NewsLog.DEBUG)
            Log.v(NewsStrings.decode(""), NewsStrings.decode("") + hashCode() + NewsStrings.decode(""));
        return state;
    }

    /**
     * Hook called once per feed right after its state joins the batch; it runs on the background
     * thread, so overrides must not touch views directly.
     */
    protected void onItemResult(NewsLoadState one) {
        if (NewsLog.DEBUG)
            NewsLog.debug(NewsStrings.decode("") + one);
    }

    /**
     * Hook called once after every feed is handled and the duration is set, also on the background
     * thread.
     */
    protected void onCompleted(FetchBatch batch) {
        if (NewsLog.DEBUG)
            NewsLog.debug(NewsStrings.decode(""));
    }

    /**
     * Returns quietly for a null response or an empty item list; otherwise it passes each item's
     * URL fields to prefetchUrls.
     */
    private void prefetchItems(NewsResponse resp) {
        if (resp == null) {
            return;
        }

        List<NewsItem> items = resp.getItems();
        if (items == null || items.isEmpty()) {
            return;
        }

        for (NewsItem item : items) {
            prefetchUrls(item.getImageUrls(), item.getThumbUrls(), item.getCoverUrl(), item.getTag());
        }
    }

    /**
     * For each item, the cover URL is logged if present, only the first entry of the image URL
     * JSON array is logged, and every entry of the thumbnail array is logged, so thumbUrls of
     * ["a","b"] gives two lines. A parse error is printed and skipped, so one bad field does not
     * stop the others.
     */
    private void prefetchUrls(String imageUrls, String thumbUrls, String coverUrl, String tag) {
        if (!TextUtils.isEmpty(coverUrl)) {
            logMessage(coverUrl, tag);
        }


        if (!TextUtils.isEmpty(imageUrls)) {
            try {
                JSONArray imageUrlsList = new JSONArray(imageUrls);
                if (imageUrlsList.length() > 0) {
                    logMessage(imageUrlsList.get(0).toString(), tag);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(thumbUrls)) {
            try {
                JSONArray thumbUrlsList = new JSONArray(thumbUrls);
                for (int i = 0; i < thumbUrlsList.length(); i++) {
                    logMessage(thumbUrlsList.get(i).toString(), tag);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

        } else {
            // An empty thumbnail field gets its own log line naming only the tag.
            if (NewsLog.DEBUG)
                NewsLog.info(String.format(NewsStrings.decode(""), tag));
        }
    }

    private void logMessage(String url, String tag) {
        // Nothing is written unless NewsLog.DEBUG is set, so with it off the prefetch pass only
        // parses the URL fields.
        if (NewsLog.DEBUG)
            NewsLog.info(String.format(NewsStrings.decode(""), tag, url));
    }

}
