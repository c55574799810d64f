/*
 * Runs a batch of news load requests off the main thread, sends each one by its runtime type to a
 * resolver, and collects every result into a FetchBatch keyed by its request. Page and title
 * requests only read items already held by the NewsRepository singleton. List, channel, feed and
 * item requests check connectivity first and return early when offline; otherwise they fetch
 * through the NewsFetcher singleton, and list and item requests may write the response back to the
 * repository. The onItemLoaded hook runs after each request and onResultReady after the whole
 * batch; both only log here, so subclasses can override them.
 */
package com.special.news.fetch;

import com.cm.content.onews.log.NewsLog;
import com.special.concurrent.task.BackgroundTask;
import com.special.news.NewsStrings;
import com.special.news.util.DeviceInfoProvider;
import com.special.news.http.NewsFetcher;
import com.special.news.feed.FetchBatch;
import com.special.news.feed.LoadOptions;
import com.special.news.feed.NewsBase;
import com.special.news.feed.NewsListMerger;
import com.special.news.feed.NewsLoadState;
import com.special.news.model.NewsItem;
import com.special.news.model.NewsRecord;
import com.special.news.model.NewsResponse;
import com.special.news.storage.NewsRepository;
import com.special.news.util.NetworkUtils;

import java.util.List;

/**
 * Takes LoadOptions as input and produces a FetchBatch; the Integer progress type is never
 * published in this class.
 */
public class NewsLoadTask
        extends BackgroundTask<LoadOptions, Integer, FetchBatch> {
    @Deprecated
    String defaultValue = NewsStrings.get("");
    String lastUrl = null;
    String pendingKey = null;
    String cacheKey = null;

    @Override
    protected FetchBatch doInBackground(LoadOptions... loadOptions) {
        FetchBatch fetchBatch = new FetchBatch();
        long startTime = System.currentTimeMillis();
        if (NewsLog.enabled) {
            NewsLog.log(NewsStrings.get("") + startTime);
        }
        for (LoadOptions request : loadOptions) {
            NewsBase newsBase = null;
            // The order of the type checks matters, because a request matching several types takes
            // the first branch. FeedRequest is kept out of the BaseRequest branch so that it
            // reaches resolveRecord instead.
            if (request instanceof PagedRequest) {
                if (NewsLog.enabled) {
                    NewsLog.log(NewsStrings.get(""));
                }
                newsBase = this.loadPage((PagedRequest) request);
            } else if (request instanceof BaseRequest && !(request instanceof FeedRequest)) {
                if (NewsLog.enabled) {
                    NewsLog.log(NewsStrings.get(""));
                }
                // resolveList always returns a new NewsLoadState, never null, so setElapsed can be
                // called right away. Only list and channel results get an elapsed value.
                newsBase = NewsLoadTask.resolveList((BaseRequest) request);
                this.recordElapsed(System.currentTimeMillis() - startTime);
                newsBase.setElapsed(System.currentTimeMillis() - startTime);
            } else if (request instanceof ChannelRequest) {
                if (NewsLog.enabled) {
                    NewsLog.log(NewsStrings.get(""));
                }
                newsBase = NewsLoadTask.resolveSingle((ChannelRequest) request);
                this.recordElapsed(System.currentTimeMillis() - startTime);
                newsBase.setElapsed(System.currentTimeMillis() - startTime);
            } else if (request instanceof TitleRequest) {
                if (NewsLog.enabled) {
                    NewsLog.log(NewsStrings.get(""));
                }
                newsBase = NewsLoadTask.resolveCached((TitleRequest) request);
            } else if (request instanceof LoadRequest) {
                if (NewsLog.enabled) {
                    NewsLog.log(NewsStrings.get(""));
                }
                newsBase = NewsLoadTask.resolveItem((LoadRequest) request);
            } else if (request instanceof FeedRequest) {
                if (NewsLog.enabled) {
                    NewsLog.log(NewsStrings.get(""));
                }
                newsBase = NewsLoadTask.resolveRecord((FeedRequest) request);
            }
            // A request matching none of the types is still stored, with a null result, and still
            // passed to onItemLoaded.
            fetchBatch.put(request, newsBase);
            if (NewsLog.enabled) {
                NewsLog.log(NewsStrings.get("") + fetchBatch.getResults().size() + NewsStrings.get("") + fetchBatch.info);
            }
            this.onItemLoaded(request, newsBase);
        }
        if (NewsLog.enabled) {
            NewsLog.log(NewsStrings.get("") + (System.currentTimeMillis() - startTime) + NewsStrings.get(""));
        }
        // The batch total is set before onResultReady so that an overriding hook can read it.
        fetchBatch.setElapsed(System.currentTimeMillis() - startTime);
        this.onResultReady(fetchBatch);
        if (NewsLog.enabled) {
            NewsLog.log(NewsStrings.get("") + (System.currentTimeMillis() - startTime) + NewsStrings.get(""));
        }
        return fetchBatch;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Called once, after every request has been stored and the batch elapsed time set. The base
     * version only logs.
     */
    protected void onResultReady(FetchBatch fetchBatch) {
        if (NewsLog.enabled) {
            NewsLog.log(NewsStrings.get(""));
        }
        if (NewsLog.enabled) {
            NewsLog.log("");
        }
    }

    private void recordElapsed(long elapsed) {
    }

    /**
     * Called once for each request right after its result is put into the batch; newsBase may be
     * null for a request type that no branch handled.
     */
    protected void onItemLoaded(LoadOptions loadOptions, NewsBase newsBase) {
        if (NewsLog.enabled) {
            NewsLog.log(NewsStrings.get(""));
        }
    }

    /**
     * Never touches the network. It reads the requested slice, using the request's offset and
     * page, and the full stored list for the scenario, then combines them with
     * NewsListMerger.merge. startTime is only set when logging is on, so the elapsed figure logged
     * at the end is meaningful only then.
     */
    public NewsListMerger loadPage(PagedRequest pagedRequest) {
        long startTime = 0L;
        if (NewsLog.enabled) {
            NewsLog.log(NewsStrings.get(""));
            NewsLog.logWithLevel("" + pagedRequest, 2);
            startTime = System.currentTimeMillis();
        }
        List<NewsItem> pageItems = NewsRepository.getInstance().getItemsInRange(pagedRequest.getScenario(), pagedRequest.offset, pagedRequest.getPage());
        List<NewsItem> storedItems = NewsRepository.getInstance().getItems(pagedRequest.getScenario());
        NewsListMerger newsListMerger = NewsListMerger.merge(pageItems, storedItems);
        newsListMerger.setScenario(pagedRequest.getScenario());
        if (NewsLog.enabled) {
            NewsLog.logWithLevel("" + newsListMerger, 2);
        }
        NewsRecord newsRecord = NewsRepository.getInstance().getRecord(pagedRequest.getScenario());
        // With no stored record, the merged flag keeps whatever default the merger was given.
        if (newsRecord != null) {
            newsListMerger.setMerged(newsRecord.isExpired());
        }
        if (!NewsLog.enabled) return newsListMerger;
        NewsLog.log(NewsStrings.get("") + (System.currentTimeMillis() - startTime) + NewsStrings.get(""));
        return newsListMerger;
    }

    /**
     * Steps run in this order: an optional repository read, a connectivity check, a cache-first
     * short cut, a network fetch, and an optional save. Each early return hands back the state
     * object, already tagged with the request's scenario.
     */
    public static NewsLoadState resolveList(BaseRequest baseRequest) {
        List<NewsItem> list;
        long startTime = 0L;
        if (NewsLog.enabled) {
            startTime = System.currentTimeMillis();
        }
        NewsLoadState newsLoadState = new NewsLoadState();
        newsLoadState.setScenario(baseRequest.getScenario());
        if (baseRequest.isLoadable()) {
            if (NewsLog.enabled) {
                NewsLog.log(NewsStrings.get(""));
            }
            if (NewsLog.enabled) {
                NewsLog.logWithLevel("" + baseRequest, 2);
            }
            // The request's errorCode and retryCount are passed as the range arguments. A
            // non-empty result returns at once, without checking the network.
            if (!(list = NewsRepository.getInstance().getItemsInRange(baseRequest.getScenario(), baseRequest.errorCode, baseRequest.retryCount)).isEmpty()) {
                newsLoadState.setItems(list);
                if (NewsLog.enabled) {
                    NewsLog.logWithLevel(NewsStrings.get("") + list.size(), 2);
                }
                if (NewsLog.enabled) {
                    NewsLog.log(NewsStrings.get("") + (System.currentTimeMillis() - startTime) + NewsStrings.get(""));
                }
                return newsLoadState;
            }
            if (NewsLog.enabled) {
                NewsLog.log(NewsStrings.get(""));
            }
        }
        // Reached when the request is not loadable or the stored range came back empty.
        boolean connected = NetworkUtils.isNetworkConnected(DeviceInfoProvider.AppContextHolder.getContext());
        if (NewsLog.enabled) {
            NewsLog.log(NewsStrings.get("") + connected);
        }
        if (!connected) {
            if (NewsLog.enabled) {
                NewsLog.log(NewsStrings.get(""));
            }
            return newsLoadState.markSuccess();
        }
        NewsRecord newsRecord = NewsRepository.getInstance().getRecord(baseRequest.getScenario());
        // A cache-first request whose stored record exists and has not expired returns
        // markFailed() unless it is refreshing. A refreshing request calls prepareRefresh and goes
        // on to fetch. If the record has expired or is missing, the fetch happens anyway.
        if (baseRequest.isCacheFirst() && newsRecord != null && !newsRecord.isExpired()) {
            if (NewsLog.enabled) {
                NewsLog.log(NewsStrings.get(""));
            }
            if (!baseRequest.isRefreshing()) {
                return newsLoadState.markFailed();
            }
            baseRequest.prepareRefresh();
        }
        // The stored record's content is sent along as the search value, which ties the new fetch
        // to what is already stored.
        if (newsRecord != null) {
            baseRequest.setSearch(newsRecord.getContent());
        }
        if (NewsLog.enabled) {
            NewsLog.logWithLevel("" + baseRequest, 2);
        }
        NewsResponse newsResponse = NewsLoadTask.fetchModelForList(baseRequest);
        if (NewsLog.enabled) {
            NewsLog.log(NewsStrings.get("") + (System.currentTimeMillis() - startTime) + NewsStrings.get(""));
        }
        // Both steps below apply only to requests that are not cache-first; the response record is
        // tagged before the request state is reset.
        if (!baseRequest.isCacheFirst()) {
            newsResponse.getRecord().setTag(NewsStrings.get(""));
        }
        if (!baseRequest.isCacheFirst()) {
            baseRequest.resetState();
        }
        // Saving is optional and guarded. An exception while saving is logged as a stack trace and
        // not rethrown, so the caller still receives the fetched response.
        if (baseRequest.autoLoad) {
            try {
                if (baseRequest.isReplace()) {
                    NewsRepository.getInstance().saveBatch(newsResponse, baseRequest);
                    if (NewsLog.enabled) {
                        NewsLog.log(NewsStrings.get("") + (System.currentTimeMillis() - startTime) + NewsStrings.get(""));
                    }
                } else {
                    NewsRepository.getInstance().saveBatch(newsResponse, baseRequest);
                    if (NewsLog.enabled) {
                        NewsLog.log(NewsStrings.get("") + (System.currentTimeMillis() - startTime) + NewsStrings.get(""));
                    }
                }
            }
            catch (Exception exception) {
                NewsLog.logStackTrace(exception.getStackTrace());
            }
        }
        newsLoadState.setResponse(newsResponse);
        // tagEmpty mirrors the response record, so callers can read it without opening the
        // response.
        newsLoadState.tagEmpty = newsResponse.getRecord().isTagEmpty();
        if (NewsLog.enabled) {
            NewsLog.log(NewsStrings.get("") + (System.currentTimeMillis() - startTime) + NewsStrings.get(""));
        }
        if (!NewsLog.enabled) return newsLoadState;
        NewsLog.logWithLevel("" + newsLoadState, 2);
        return newsLoadState;
    }

    /**
     * Unlike resolveList, this never reads the repository or saves to it. When online it always
     * fetches and copies the response's record onto the state.
     */
    public static NewsLoadState resolveSingle(ChannelRequest channelRequest) {
        long startTime = 0L;
        if (NewsLog.enabled) {
            startTime = System.currentTimeMillis();
        }
        NewsLoadState newsLoadState = new NewsLoadState();
        newsLoadState.setScenario(channelRequest.getScenario());
        boolean connected = NetworkUtils.isNetworkConnected(DeviceInfoProvider.AppContextHolder.getContext());
        if (NewsLog.enabled) {
            NewsLog.log(NewsStrings.get("") + connected);
        }
        if (!connected) {
            if (NewsLog.enabled) {
                NewsLog.log(NewsStrings.get(""));
            }
            return newsLoadState.markSuccess();
        }
        NewsResponse newsResponse = NewsLoadTask.fetchModelForSingle(channelRequest);
        newsLoadState.setResponse(newsResponse);
        newsLoadState.setRecord(newsResponse.getRecord());
        if (NewsLog.enabled) {
            NewsLog.logWithLevel("" + newsLoadState, 2);
        }
        if (!NewsLog.enabled) return newsLoadState;
        NewsLog.log(NewsStrings.get("") + (System.currentTimeMillis() - startTime) + NewsStrings.get(""));
        return newsLoadState;
    }

    /**
     * Same flow as resolveSingle, but the fetch goes through fetchModelForRecord, which always
     * passes true as the fetch flag.
     */
    public static NewsLoadState resolveRecord(FeedRequest feedRequest) {
        long startTime = 0L;
        if (NewsLog.enabled) {
            startTime = System.currentTimeMillis();
        }
        NewsLoadState newsLoadState = new NewsLoadState();
        newsLoadState.setScenario(feedRequest.getScenario());
        boolean connected = NetworkUtils.isNetworkConnected(DeviceInfoProvider.AppContextHolder.getContext());
        if (NewsLog.enabled) {
            NewsLog.log(NewsStrings.get("") + connected);
        }
        if (!connected) {
            if (NewsLog.enabled) {
                NewsLog.log(NewsStrings.get(""));
            }
            return newsLoadState.markSuccess();
        }
        NewsResponse newsResponse = NewsLoadTask.fetchModelForRecord(feedRequest);
        newsLoadState.setResponse(newsResponse);
        newsLoadState.setRecord(newsResponse.getRecord());
        if (NewsLog.enabled) {
            NewsLog.logWithLevel("" + newsLoadState, 2);
        }
        if (!NewsLog.enabled) return newsLoadState;
        NewsLog.log(NewsStrings.get("") + (System.currentTimeMillis() - startTime) + NewsStrings.get(""));
        return newsLoadState;
    }

    /**
     * Reads the repository only, with no connectivity check, matching stored items against the
     * request's title. It merges them with a null second list, so only the matched items feed the
     * merger.
     */
    public static NewsListMerger resolveCached(TitleRequest titleRequest) {
        long startTime = 0L;
        if (NewsLog.enabled) {
            startTime = System.currentTimeMillis();
        }
        if (NewsLog.enabled) {
            NewsLog.log(NewsStrings.get(""));
        }
        if (NewsLog.enabled) {
            NewsLog.logWithLevel("" + titleRequest, 2);
        }
        List<NewsItem> list = NewsRepository.getInstance().getItemsByValue(titleRequest.getScenario(), titleRequest.getTitle());
        NewsListMerger newsListMerger = NewsListMerger.merge(list, null);
        newsListMerger.setScenario(titleRequest.getScenario());
        if (NewsLog.enabled) {
            NewsLog.logWithLevel("" + newsListMerger, 2);
        }
        if (!NewsLog.enabled) return newsListMerger;
        NewsLog.log(NewsStrings.get("") + (System.currentTimeMillis() - startTime) + NewsStrings.get(""));
        return newsListMerger;
    }

    /**
     * Offline returns right away, as in the other resolvers. Online, it looks up stored items
     * matching the URL to build the query, fetches, and may write the response back under that
     * same URL.
     */
    public static NewsLoadState resolveItem(LoadRequest loadRequest) {
        long startTime = 0L;
        if (NewsLog.enabled) {
            startTime = System.currentTimeMillis();
        }
        NewsLoadState newsLoadState = new NewsLoadState();
        newsLoadState.setScenario(loadRequest.getScenario());
        boolean connected = NetworkUtils.isNetworkConnected(DeviceInfoProvider.AppContextHolder.getContext());
        if (NewsLog.enabled) {
            NewsLog.log(NewsStrings.get("") + connected);
        }
        if (!connected) {
            if (NewsLog.enabled) {
                NewsLog.log(NewsStrings.get(""));
            }
            return newsLoadState.markSuccess();
        }
        List<NewsItem> list = NewsRepository.getInstance().getItemsByValue(loadRequest.getScenario(), loadRequest.getUrl());
        // Handles both a null and an empty lookup: the first matching item's content becomes the
        // query, and otherwise a NewsStrings value is used.
        if (list != null && !list.isEmpty()) {
            loadRequest.setQuery(list.get(0).getContent());
        } else {
            loadRequest.setQuery(NewsStrings.get(""));
        }
        NewsResponse newsResponse = NewsLoadTask.fetchModelForItem(loadRequest);
        // Writing back happens only when the request is enabled; isReplace picks the asynchronous
        // replaceBatchAsync over the synchronous replaceBatch.
        if (loadRequest.enabled) {
            if (loadRequest.isReplace()) {
                NewsRepository.getInstance().replaceBatchAsync(newsResponse, loadRequest.getUrl());
            } else {
                NewsRepository.getInstance().replaceBatch(newsResponse, loadRequest.getUrl());
            }
        }
        newsLoadState.setResponse(newsResponse);
        if (NewsLog.enabled) {
            NewsLog.logWithLevel("" + newsLoadState, 2);
        }
        if (!NewsLog.enabled) return newsLoadState;
        NewsLog.log(NewsStrings.get("") + (System.currentTimeMillis() - startTime) + NewsStrings.get(""));
        return newsLoadState;
    }

    /**
     * Item and channel fetches call fetchScenario without a flag, list fetches pass the request's
     * isLoading() value, and feed fetches always pass true.
     */
    private static NewsResponse fetchModelForItem(LoadRequest loadRequest) {
        return NewsFetcher.getInstance().fetchScenario(loadRequest.getScenario(), loadRequest.getBuilder());
    }

    public static NewsResponse fetchModelForList(BaseRequest baseRequest) {
        return NewsFetcher.getInstance().fetchScenarioWithFlag(baseRequest.getScenario(), baseRequest.getBuilder(), baseRequest.isLoading());
    }

    public static NewsResponse fetchModelForSingle(ChannelRequest channelRequest) {
        return NewsFetcher.getInstance().fetchScenario(channelRequest.getScenario(), channelRequest.getBuilder());
    }

    public static NewsResponse fetchModelForRecord(FeedRequest feedRequest) {
        return NewsFetcher.getInstance().fetchScenarioWithFlag(feedRequest.getScenario(), feedRequest.getBuilder(), true);
    }
}
