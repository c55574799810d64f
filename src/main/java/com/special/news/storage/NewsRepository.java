/*
 * Reads and writes news items and per-scenario records through the ContentResolver against
 * ONewsProvider, not through SQLite directly. Most paths go through ensureReady, which throws
 * NullPointerException when no app context is held. saveBatch numbers incoming items relative to
 * the indexes already stored and then hands persistence to WorkerThread. persistBatch updates the
 * scenario record, clears the scenario when the record's tag is empty, and bulk-inserts the items.
 * replaceBatch follows the same record-first order synchronously, deleting the items under one id
 * before inserting replacements. The query helpers all end in queryItems, which turns cursor rows
 * into NewsItem objects.
 */
package com.special.news.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.cm.content.onews.log.NewsLog;
import com.special.news.NewsStrings;
import com.special.news.feed.LoadOptions;
import com.special.news.model.NewsItem;
import com.special.news.model.NewsRecord;
import com.special.news.model.NewsResponse;
import com.special.news.model.ONewsScenario;
import com.special.news.util.NewsUris;
import com.special.news.util.WorkerThread;
import com.special.news.util.DeviceInfoProvider;

import java.util.ArrayList;
import java.util.List;

public class NewsRepository {

    private static NewsRepository instance;

    private NewsRepository() {
        // 确保 ONewsProvider 已初始化
        if (TextUtils.isEmpty(ONewsProvider.authority)) {
            ONewsProvider.init(DeviceInfoProvider.AppContextHolder.getContext());
        }
    }

    /**
     * The first call needs a held app context, because the constructor may call ONewsProvider.init
     * with it.
     */
    public static NewsRepository getInstance() {
        if (instance == null) {
            synchronized (NewsRepository.class) {
                if (instance == null) {
                    instance = new NewsRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Returns a blank NewsRecord for a null scenario, when no row matches, or on error. Otherwise
     * it fills the record from the first matching row only. ensureReady runs before the null
     * check, so a missing context throws even for a null scenario.
     */
    public NewsRecord getRecord(ONewsScenario scenario) {
        ensureReady();
        NewsRecord record = new NewsRecord();
        if (scenario == null) {
            return record;
        }
        Cursor cur = null;
        try {
            cur = DeviceInfoProvider.AppContextHolder.getContext().getContentResolver()
                    .query(ONewsProvider.contentUri,
                            null,
                            NewsStrings.get(""),
                            new String[]{scenario.formatValue()},
                            null);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    // The object returned by fromCursor replaces record, so the result depends on
                    // that return value.
                    record = record.fromCursor(cur);
                    if (NewsLog.enabled) {
                        NewsLog.debug(NewsStrings.get("") + record.toString());
                    }
                }
            }
            return record;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block also runs on the early return inside the try, so the cursor is
            // always closed.
            if (cur != null) {
                cur.close();
            }
        }
        return record;
    }

    /**
     * Returns the number of rows the provider updated, or 0 if the call throws, so 0 cannot tell a
     * failure from no matching row. The row is matched by the record's scenario value.
     */
    private long updateRecord(NewsRecord record) {
        ensureReady();
        try {
            return DeviceInfoProvider.AppContextHolder.getContext().getContentResolver().update(
                    ONewsProvider.contentUri, record.toContentValues(),
                    NewsStrings.get(""), new String[]{record.getScenario().formatValue()}
            );
        } catch (Exception e) {
            NewsLog.error(e.getStackTrace());
            return 0;
        }
    }

    /**
     * Returns 0 at once when the response's record is not successful. Otherwise it gives each item
     * an index before persisting, and getItems() must be non-null for the loops.
     */
    public int saveBatch(NewsResponse obj, LoadOptions options) {
        ensureReady();
        if (!obj.getRecord().isSuccess()) {
            return 0;
        }

        int index;

        if (options.isPrepend()) {
            // 头部插入：新条目的索引排在当前最小索引之前
            index = getMinIndex(obj.getScenario());
            int count = obj.getItems().size();
            for (NewsItem item : obj.getItems()) {
                item.setIndex(index - count);
                count--;
            }
        } else {
            // Append example: the stored maximum is 10, so three items get 11, 12 and 13. With an
            // empty scenario they get 1, 2 and 3.
            index = getMaxIndex(obj.getScenario());
            for (NewsItem item : obj.getItems()) {
                index++;
                item.setIndex(index);
            }
        }
        // The value passed back is persistBatch's immediate 0. The rows are written later on the
        // worker thread, so this return does not report rows written.
        return persistBatch(obj, options.isPrepend());
    }

    /**
     * Runs on WorkerThread. The scenario record is updated first, and only then are items deleted
     * or inserted. Prepend and append differ only in the URI given to bulkInsert: buildPathUri or
     * buildRootUri.
     */
    private int persistBatch(final NewsResponse obj, final boolean prepend) {
        WorkerThread.post(new Runnable() {
            @Override
            public void run() {
                long affected = updateRecord(obj.getRecord());
                if (NewsLog.enabled) {
                    NewsLog.debug(NewsStrings.get("") + affected);
                }

                if (affected >= 0) {
                    if (obj.getRecord().isTagEmpty()) {
                        if (NewsLog.enabled) {
                            NewsLog.debug(NewsStrings.get(""));
                        }

                        // Clearing happens before the insert, so the new batch replaces the
                        // scenario's old rows instead of being deleted with them.
                        deleteScenario(obj.getScenario());
                    }

                    if (prepend) {
                        // A null array, which comes from a null or empty item list, skips the
                        // insert entirely.
                        ContentValues[] cv = toContentValues(obj);
                        if ((cv != null) && (cv.length > 0)) {
                            try {
                                DeviceInfoProvider.AppContextHolder.getContext().getContentResolver().bulkInsert(
                                        obj.getScenario().buildPathUri(NewsUris.getContext()), cv
                                );
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        ContentValues[] cv = toContentValues(obj);
                        if ((cv != null) && (cv.length > 0)) {
                            try {
                                DeviceInfoProvider.AppContextHolder.getContext().getContentResolver().bulkInsert(
                                        obj.getScenario().buildRootUri(NewsUris.getContext()), cv
                                );
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                if (NewsLog.enabled) {
                    NewsLog.debug(
                            NewsStrings.get("")
                                    + 0 + NewsStrings.get("")
                                    + 0 + " " + (prepend ?
                                    NewsStrings.get("") : NewsStrings.get(""))
                    );
                }
            }
        });
        return 0;
    }

    public List<NewsItem> getItems(ONewsScenario scenario) {
        return queryItems(scenario, null, NewsStrings.get(""),
                new String[]{NewsStrings.get("")}, null, null,
                NewsStrings.get(""), null);
    }

    public List<NewsItem> getItemsByKey(ONewsScenario scenario, String key) {
        return queryItems(scenario, null, NewsStrings.get(""),
                new String[]{key}, null, null, null, null);
    }

    /**
     * min is concatenated into the selection text, not bound as an argument. A negative max means
     * no limit; for example, max 20 becomes limit "20".
     */
    public List<NewsItem> getItemsInRange(ONewsScenario scenario, int min, int max) {
        NewsLog.debug(NewsStrings.get("") + min);
        return queryItems(scenario, null,
                NewsStrings.get("") + min,
                null, null, null, NewsStrings.get(""),
                (max >= 0) ? String.valueOf(max) : null);
    }

    /**
     * min is appended to a NewsStrings value and the result is passed as the limit argument, not
     * as part of the selection.
     */
    public List<NewsItem> getItemsFrom(ONewsScenario scenario, int min) {
        String limit = NewsStrings.get("") + min;
        return queryItems(scenario, null,
                NewsStrings.get(""),
                new String[]{""},
                null, null, NewsStrings.get(""), limit);
    }

    public List<NewsItem> getItemsByValue(ONewsScenario scenario, String value) {
        return queryItems(scenario, null, NewsStrings.get(""),
                new String[]{value}, null, null, NewsStrings.get(""), null);
    }

    /**
     * Every caller in this class passes null for orderBy and having, so only the selection, its
     * arguments, sort and limit shape the query.
     */
    protected List<NewsItem> queryItems(
            ONewsScenario scenario, String[] projection, String selection,
            String[] selArgs, String orderBy, String having, String sort, String limit
    ) {
        List<NewsItem> items = new ArrayList<>();
        Cursor cur = null;
        try {
            cur = queryCursor(scenario, selection, selArgs, orderBy, having, sort, limit);
            // A null cursor or a failing row lands in the catch, so the list holds whatever rows
            // were read before that, possibly none.
            for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                NewsItem item = new NewsItem();
                // As with records, the NewsItem returned by fromCursor is the one kept.
                item = item.fromCursor(cur);
                items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return items;
    }

    /**
     * The scenario builds the query URI from the context plus having, orderby, sort and limit.
     * Projection and sort order are passed as null to query because those settings travel in the
     * URI.
     */
    private Cursor queryCursor(ONewsScenario scenario,
                               String selection, String[] args,
                               String having, String orderby, String sort, String limit
    ) {

        ensureReady();
        return DeviceInfoProvider.AppContextHolder.getContext().getContentResolver()
                .query(
                        scenario.buildFullUri(NewsUris.getContext(), having, orderby, sort, limit),
                        null, selection, args, null
                );
    }

    /**
     * Fire-and-forget: the row count returned by updateBatch is discarded.
     */
    public void updateBatchAsync(final NewsResponse obj) {
        WorkerThread.post(new Runnable() {
            @Override
            public void run() {
                updateBatch(obj);
            }
        });
    }

    /**
     * Updates one row per item, matched by the item's id. Key, scenario id and position are always
     * written. Returns the summed count, 0 when the record is not successful, or -1 on the first
     * exception, and updates made before that exception stay applied.
     */
    public int updateBatch(NewsResponse obj) {
        ensureReady();
        if (!obj.getRecord().isSuccess()) {
            return 0;
        }
        int affected = 0;
        try {
            for (NewsItem item : obj.getItems()) {
                ContentValues cv = new ContentValues();
                cv.put(NewsStrings.get(""), item.getKey());
                cv.put(NewsStrings.get(""), item.getScenarioId());
                cv.put(NewsStrings.get(""), item.getPosition());
                // Empty or null text fields are left out of the values, so an update never
                // overwrites stored text with an empty value.
                if (!TextUtils.isEmpty(item.getTitle())) {
                    cv.put(NewsStrings.get(""), item.getTitle());
                }
                if (!TextUtils.isEmpty(item.getContent())) {
                    cv.put(NewsStrings.get(""), item.getContent());
                }
                if (!TextUtils.isEmpty(item.getSource())) {
                    cv.put(NewsStrings.get(""), item.getSource());
                }
                if (!TextUtils.isEmpty(item.getTag())) {
                    cv.put(NewsStrings.get(""), item.getTag());
                }
                if (!TextUtils.isEmpty(item.getExtra())) {
                    cv.put(NewsStrings.get(""), item.getExtra());
                }
                affected += DeviceInfoProvider.AppContextHolder.getContext().getContentResolver().update(obj.getScenario()
                                .buildUri(NewsUris.getContext()), cv, NewsStrings.get(""),
                        new String[]{item.getItemId()});
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return affected;
    }

    public void replaceBatchAsync(final NewsResponse obj, final String id) {
        WorkerThread.post(new Runnable() {
            @Override
            public void run() {
                replaceBatch(obj, id);
            }
        });
    }

    /**
     * Does nothing when the record is not successful or there are no items. Otherwise the record
     * is updated, the old rows under itemId are deleted, and the new items are inserted under that
     * same id.
     */
    public void replaceBatch(NewsResponse obj, String itemId) {
        ensureReady();
        if (!obj.getRecord().isSuccess()) {
            return;
        }

        if (obj.getItems() == null || obj.getItems().isEmpty()) {
            return;
        }
        // Taken before any writes: the record's expire time, as text, becomes the update time
        // stamped on every inserted item.
        String updatedTime = String.valueOf(obj.getRecord().getExpireTime());

        long affected = updateRecord(obj.getRecord());
        if (NewsLog.enabled) {
            NewsLog.info(NewsStrings.get("") + affected);
        }

        if (affected >= 0) {
            // Deleting before inserting matters because the new rows carry the same itemId and
            // would otherwise be removed as well.
            deleteItems(obj.getScenario(), itemId);
            insertBatch(obj, itemId, updatedTime);
        }
    }

    /**
     * Changes the response's items in place, setting each one's itemId and update time. This must
     * happen before toContentValues, which reads those fields.
     */
    public void insertBatch(NewsResponse obj, String itemId, String updatedTime) {
        for (NewsItem item : obj.getItems()) {
            item.setItemId(itemId).setUpdateTime(updatedTime);
        }

        ContentValues[] cv = toContentValues(obj);
        if ((cv != null) && (cv.length > 0)) {
            try {
                DeviceInfoProvider.AppContextHolder.getContext()
                        .getContentResolver().bulkInsert(obj.getScenario()
                                .buildAuthorityFirstUri(NewsUris.getContext()),
                                cv
                        );

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Skips null or empty lists, a null scenario, and scenario types 3 and 5. Issues one update
     * per id that sets a column to 1. An exception stops the remaining ids and is only logged.
     */
    public void markAsRead(ONewsScenario scenario, List<String> itemIdList) {
        ensureReady();

        if ((itemIdList == null) || itemIdList.isEmpty()
                || (scenario == null)
                || (3 == scenario.getType())
                || (5 == scenario.getType())
        ) {
            return;
        }

        try {
            for (String key : itemIdList) {
                ContentValues cv = new ContentValues();
                cv.put(NewsStrings.get(""), 1);
                DeviceInfoProvider.AppContextHolder.getContext()
                        .getContentResolver().update(scenario.buildUri(NewsUris.getContext()),
                                cv, NewsStrings.get(""), new String[]{key}
                        );
            }
        } catch (Exception e) {
            NewsLog.error(e.getStackTrace());
        }
    }

    /**
     * Applies the same filters and the same per-id updates as markAsRead.
     */
    public void markAsReadRetry(ONewsScenario scenario, List<String> idList) {
        ensureReady();

        if ((idList == null) || idList.isEmpty()
                || (scenario == null)
                || (3 == scenario.getType())
                || (5 == scenario.getType())
        ) {
            return;
        }

        try {
            for (String key : idList) {
                ContentValues cv = new ContentValues();
                cv.put(NewsStrings.get(""), 1);
                DeviceInfoProvider.AppContextHolder.getContext().getContentResolver().update(scenario.buildUri(
                                NewsUris.getContext()
                        ),
                                cv, NewsStrings.get(""), new String[]{key}
                        );
            }
        } catch (Exception e) {
            NewsLog.error(e.getStackTrace());
        }
    }

    /**
     * Takes the index of the first row under the NewsStrings sort clause. Returns 0 when the
     * scenario has no items, and saveBatch uses that 0 as its base.
     */
    private int getMaxIndex(ONewsScenario scenario) {
        List<NewsItem> items = queryItems(scenario, null, null, null, null, null,
                NewsStrings.get(""), null);
        return ((items == null) || items.isEmpty()) ? 0 : items.get(0).getIndex();
    }

    /**
     * Same shape as getMaxIndex; an empty scenario also yields 0 here.
     */
    private int getMinIndex(ONewsScenario scenario) {
        List<NewsItem> items = queryItems(scenario, null, null, null, null, null,
                NewsStrings.get(""), null);
        return ((items == null) || items.isEmpty()) ? 0 : items.get(0).getIndex();
    }

    /**
     * Deletes every row, since no selection is given, under both the scenario's URI and its
     * asTypeFour counterpart. If the first delete throws, the second is skipped and the error is
     * ignored.
     */
    private void deleteScenario(ONewsScenario scenario) {

        ensureReady();

        try {
            DeviceInfoProvider.AppContextHolder.getContext().getContentResolver().delete(
                    scenario.buildUri(NewsUris.getContext()), null, null
            );

            DeviceInfoProvider.AppContextHolder.getContext().getContentResolver().delete(
                    scenario.asTypeFour().buildUri(NewsUris.getContext()), null, null
            );
        } catch (Exception ignored) {
        }
    }

    /**
     * Unlike the other writers, this does not catch exceptions, so they reach the caller. Returns
     * the provider's count of deleted rows.
     */
    public int deleteItems(ONewsScenario scenario, String itemId) {
        return DeviceInfoProvider.AppContextHolder.getContext().getContentResolver().delete(scenario
                        .buildAuthorityFirstUri(NewsUris.getContext()), NewsStrings.get(""),
                new String[]{itemId});
    }

    /**
     * Returns null for a null or empty item list. Otherwise it builds one ContentValues per item,
     * in list order.
     */
    private ContentValues[] toContentValues(NewsResponse obj) {
        if ((obj.getItems() == null) || obj.getItems().isEmpty()) {
            return null;
        }

        List<NewsItem> items = obj.getItems();
        ContentValues[] cvs = new ContentValues[items.size()];
        for (int i = 0; i < cvs.length; i++) {
            NewsItem item = items.get(i);
            cvs[i] = item.toValues();
        }
        return cvs;
    }

    /**
     * Checks for a held app context and throws NullPointerException with a NewsStrings message
     * when there is none.
     */
    public void ensureReady() {
        if (DeviceInfoProvider.AppContextHolder.getContext() == null) {
            throw new NullPointerException(NewsStrings.get(""));
        }
    }

}
