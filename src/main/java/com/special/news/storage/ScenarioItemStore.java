/*
 * Stores news items for a scenario in a per-scenario SQLite table, and scenario records in a
 * separate table, returning counts or status codes instead of throwing in most paths. Item writes
 * go through upsertItem, which inserts and, after a failed insert, deletes the row with the same
 * item id and inserts again. The batch savers give each item its seq before upserting and can wrap
 * the loop in a transaction that endTransactionSafely closes. Reads either build NewsItem lists
 * through queryItems or return open cursors that the caller must close. trimTable cuts a table
 * down to a given row count.
 */
package com.special.news.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cm.content.onews.log.NewsLog;
import com.special.news.NewsStrings;
import com.special.news.util.TableNameReader;
import com.special.news.model.NewsItem;
import com.special.news.model.NewsRecord;
import com.special.news.model.ONewsScenario;

import java.util.ArrayList;
import java.util.List;

public class ScenarioItemStore {
    /**
     * Tries an update first, with the scenario's formatted value as the only where argument, and
     * inserts only when no row matched. The returned id stays 0 after a successful update or any
     * exception. Otherwise it is the insert's row id cast to int, which is -1 when SQLite reports
     * a failed insert.
     */
    public static int saveRecord(SQLiteDatabase database, NewsRecord record) {
        long id = 0;
        try {
            String whereClause = NewsStrings.decode("");

            // Try update first
            ContentValues values = record.updateExpireTime().toContentValues();
            int updated = database.update(
                    NewsStrings.decode(""),
                    values,
                    whereClause,
                    new String[]{record.getScenario().formatValue()}
            );

            if (updated > 0) {
                if (NewsLog.DEBUG) NewsLog.debug(NewsStrings.decode("") + record.getScenario());
            } else {
                // Insert if no row was updated
                id = database.insert(NewsStrings.decode(""), null, record.toContentValues());
                if (NewsLog.DEBUG) NewsLog.debug(NewsStrings.decode("") + record.getScenario());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) id;
    }

    /**
     * Returns the seq of the first row the query yields. It returns 0 for a null db, an empty
     * result, or a failed query, because queryItems logs exceptions and returns an empty list.
     */
    public static int getFirstItemValue(SQLiteDatabase db, ONewsScenario config) {
        if (db == null) return 0;

        List<NewsItem> items = queryItems(db, config,
                null, null, null,
                null,
                null,
                NewsStrings.decode(""),
                NewsStrings.decode("")
        );
        return items.isEmpty() ? 0 : items.get(0).getSeq();
    }

    /**
     * Reads the same way as getFirstItemValue and returns the first row's seq. It returns 0 for a
     * null db, no rows, or a failed query.
     */
    public static int getFirstItemCount(SQLiteDatabase db, ONewsScenario config) {
        if (db == null) return 0;

        List<NewsItem> items = queryItems(db, config,
                null, null, null,
                null,
                null,
                NewsStrings.decode(""),
                NewsStrings.decode("")
        );
        return items.isEmpty() ? 0 : items.get(0).getSeq();
    }

    /**
     * Numbers the items so they count up to just below offset: with offset 100 and three items,
     * the seqs are 97, 98 and 99 in list order. Returns -1 for a null db. Otherwise it returns how
     * many upserts gave a row id of 0 or more.
     */
    public static int saveItemsWithOffset(SQLiteDatabase db, ONewsScenario config, int offset, List<NewsItem> items, boolean useTransaction) {
        if (db == null) return -1;

        int successCount = 0;

        try {
            if (useTransaction) {
                db.beginTransaction();
            }

            int remaining = items.size();
            for (NewsItem item : items) {
                // remaining starts at items.size() and drops by one per item, so the first item
                // gets offset minus size and the last gets offset minus 1.
                item.setSeq(offset - remaining);
                remaining--;

                if (upsertItem(db, config, item) >= 0) {
                    successCount++;
                }
            }

            if (useTransaction) {
                db.setTransactionSuccessful();
            }

        } catch (Exception e) {
            NewsLog.logStackTrace(e.getStackTrace());
            if (useTransaction) {
                // With a transaction, setTransactionSuccessful was never reached, so
                // endTransaction rolls back and 0 is reported. Without one, rows written before
                // the exception stay and the partial count is kept.
                successCount = 0;
            }
        } finally {
            if (useTransaction) {
                // Runs in finally so the transaction is closed even after an exception. If closing
                // throws, the batch is reported as 0.
                if (!endTransactionSafely(db)) {
                    successCount = 0;
                }
            }
        }
        return successCount;
    }

    /**
     * Numbers the items upward from startId plus 1 by pre-incrementing: startId 10 and three items
     * give 11, 12 and 13. Null handling, counting and transaction handling match
     * saveItemsWithOffset.
     */
    public static int saveItemsSequential(SQLiteDatabase db, ONewsScenario config, int startId, List<NewsItem> items, boolean useTransaction) {
        if (db == null) return -1;

        int successCount = 0;

        try {
            if (useTransaction) {
                db.beginTransaction();
            }

            for (NewsItem item : items) {
                item.setSeq(++startId);

                if (upsertItem(db, config, item) >= 0) {
                    successCount++;
                }
            }

            if (useTransaction) {
                db.setTransactionSuccessful();
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (useTransaction) {
                successCount = 0;
            }
        } finally {
            if (useTransaction) {
                if (!endTransactionSafely(db)) {
                    successCount = 0;
                }
            }
        }
        return successCount;
    }

    /**
     * Counts only items whose upsert returned a row id above 0, while the batch savers also accept
     * 0. It opens no transaction of its own.
     */
    public static int upsertAll(SQLiteDatabase db, ONewsScenario config, List<NewsItem> items) {
        long totalCount = 0;

        for (NewsItem item : items) {
            long affectedRows = upsertItem(db, config, item);
            if (affectedRows > 0) {
                totalCount++;
            }
        }
        return (int) totalCount;
    }

    /**
     * Returns the row id of the first insert, else of the retry, or -1 if both fail.
     */
    public static long upsertItem(SQLiteDatabase db, ONewsScenario config, NewsItem item) {
        long insertResult = insert(db, config, item);

        // On a failed insert, remove the existing row and insert again
        if (insertResult == -1) {
            int deleteResult = delete(db, config, item);
            // delete returns -2 only when it threw. A result of 0 rows deleted still leads to the
            // retry.
            if (deleteResult != -2) {
                insertResult = insert(db, config, item);
            }
        }

        return insertResult;
    }

    /**
     * -1 covers both SQLite's own failure value and an exception, which is logged here rather than
     * thrown.
     */
    protected static long insert(SQLiteDatabase db, ONewsScenario config, NewsItem item) {
        long result = -1;
        try {
            String itemTableName = NewsItem.getTableName(config);
            result = db.insert(itemTableName, null, item.toValues());
        } catch (Exception e) {
            NewsLog.logStackTrace(e.getStackTrace());
        }
        return result;
    }

    /**
     * Deletes the item's row by its item id and returns the number of rows removed. The value -2
     * marks an exception, so callers can tell it apart from 0 rows deleted.
     */
    public static int delete(SQLiteDatabase db, ONewsScenario config, NewsItem item) {
        int result = -2;
        try {
            String itemTableName = NewsItem.getTableName(config);
            result = db.delete(itemTableName,
                    NewsStrings.decode(""),
                    new String[]{item.getItemId()}
            );
        } catch (Exception e) {
            NewsLog.logStackTrace(e.getStackTrace());
        }
        return result;
    }

    /**
     * Returns false when endTransaction throws, and the batch savers turn that into a count of 0.
     */
    protected static boolean endTransactionSafely(SQLiteDatabase db) {
        try {
            db.endTransaction();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    protected static List<NewsItem> queryItems(SQLiteDatabase db, ONewsScenario config,
                                               String[] columns, String selection, String[] selectionArgs,
                                               String groupBy, String having, String orderBy, String limit) {
        return queryItems(db, config, columns, selection, selectionArgs, groupBy, having, orderBy, limit, true);
    }

    /**
     * Builds one NewsItem per row through fromCursor, in cursor order. Any exception, including a
     * null cursor, ends the loop and returns the items gathered so far. The cursor is closed in
     * finally.
     */
    protected static List<NewsItem> queryItems(SQLiteDatabase db, ONewsScenario config,
                                               String[] columns, String selection, String[] selectionArgs,
                                               String groupBy, String having, String orderBy, String limit,
                                               boolean unused) {
        List<NewsItem> results = new ArrayList<>();
        Cursor cursor = null;
        try {
            String itemTableName = NewsItem.getTableName(config);
            cursor = db.query(itemTableName, columns, selection, selectionArgs, groupBy, having, orderBy, limit);

            // On an empty cursor isAfterLast is already true, so the loop adds nothing and the
            // list stays empty.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                results.add(new NewsItem().fromCursor(cursor));
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return results;
    }

    /**
     * Returns the number of rows updated, or -1 if update threw.
     */
    public static int updateItems(SQLiteDatabase db, ONewsScenario config, ContentValues values, String whereClause, String[] whereArgs) {
        int result = -1;
        try {
            String itemTableName = NewsItem.getTableName(config);
            result = db.update(itemTableName, values, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns an open cursor that the caller must close, or null when rawQuery throws. The table
     * name is concatenated into the SQL text.
     */
    public static Cursor queryAllCursor(SQLiteDatabase db, ONewsScenario config) {
        String itemTableName = NewsItem.getTableName(config);
        String sql = NewsStrings.decode("") + itemTableName + NewsStrings.decode("")
                + NewsStrings.decode("") + NewsStrings.decode("");
        try {
            return db.rawQuery(sql, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * limit is concatenated into the SQL text rather than bound as an argument, so it must already
     * be valid SQL, for example 20. As with queryAllCursor, the caller closes the returned cursor,
     * and null means the query threw.
     */
    public static Cursor queryCursor(SQLiteDatabase db, ONewsScenario config, String limit) {
        String itemTableName = NewsItem.getTableName(config);
        String sql = NewsStrings.decode("") + itemTableName + NewsStrings.decode("")
                + NewsStrings.decode("") + NewsStrings.decode("")
                + NewsStrings.decode("") + NewsStrings.decode("") + limit + NewsStrings.decode("");
        try {
            return db.rawQuery(sql, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike the other writers, exceptions from delete reach the caller here. A result of -1 means
     * only a null db.
     */
    public static int deleteItems(SQLiteDatabase db, ONewsScenario config, String whereClause, String[] whereArgs) {
        if (db == null) return -1;
        String itemTableName = NewsItem.getTableName(config);
        return db.delete(itemTableName, whereClause, whereArgs);
    }

    /**
     * Sets one column to an empty string on the matching rows. Failures are printed and nothing is
     * returned.
     */
    public static void clearItemField(SQLiteDatabase db, ONewsScenario config, String whereClause, String[] whereArgs) {
        try {
            ContentValues values = new ContentValues();
            values.put(NewsStrings.decode(""), "");

            String itemTableName = NewsItem.getTableName(config);
            db.update(itemTableName, values, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the first limit rows of the scenario's item table, in the order an unsorted query
     * returns them.
     */
    public static int trimItems(SQLiteDatabase db, ONewsScenario config, int limit) {
        String itemTableName = NewsItem.getTableName(config);
        return trimTable(db, itemTableName, null, null, null, limit);
    }

    // Deletes every row from position limit onward when the table holds more than limit rows
    protected static int trimTable(SQLiteDatabase db, String tableName, String[] columns,
                                   String selection, String[] selectionArgs, int limit) {
        if (db == null) return -1;
        // A negative limit becomes 1, so one row is kept, while a limit of 0 deletes every row.
        if (limit < 0) limit = 1;

        Cursor cursor = null;
        int deleteCount = 0;

        try {
            cursor = db.query(tableName, columns, selection, selectionArgs, null, null, null);

            ArrayList<Integer> rowIdsToDelete = new ArrayList<>();
            // Example: with 12 rows and limit 10, the scan starts at position 10 and collects the
            // ids at positions 10 and 11.
            if (cursor != null && cursor.getCount() > limit) {
                int startPosition = limit;
                cursor.moveToPosition(startPosition);
                while (!cursor.isAfterLast()) {
                    rowIdsToDelete.add(cursor.getInt(cursor.getColumnIndex(NewsStrings.decode(""))));
                    cursor.moveToNext();
                }
            }

            // Each id gets its own delete statement outside any transaction opened here.
            if (!rowIdsToDelete.isEmpty()) {
                for (Integer rowId : rowIdsToDelete) {
                    int result = db.delete(tableName,
                            NewsStrings.decode(""),
                            new String[]{String.valueOf(rowId)}
                    );
                    // Any result of 0 or more counts, so deleteCount counts delete calls that ran,
                    // not rows actually removed.
                    if (result >= 0) deleteCount++;
                }
            }

        } catch (Exception e) {
            NewsLog.error(e.getMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return deleteCount;
    }

    /**
     * Runs one statement per name from TableNameReader, built from a fixed prefix plus the table
     * name. It returns 1 when the list is null, empty, or fully processed. It returns -1 as soon
     * as a statement throws, which stops the loop and leaves later tables untouched.
     */
    public static int delete(SQLiteDatabase db) {
        if (db == null) return -1;
        try {
            List<String> tableNames = TableNameReader.getTableNames(db);
            if (tableNames != null && !tableNames.isEmpty()) {
                for (String tableName : tableNames) {
                    db.execSQL(NewsStrings.decode("") + tableName);
                }
                return 1;
            }
            return 1;
        } catch (Exception e) {
            return -1;
        }
    }

    public static void clearScenario(SQLiteDatabase db, ONewsScenario config) {
        // Delegates to NewsItem.createTable for the scenario and does nothing for a null db.
        if (db == null) return;
        NewsItem.createTable(db, config);
    }

    public static void clearNewsTable(SQLiteDatabase db) {
        // Delegates to NewsRecord.createTable and does nothing for a null db.
        if (db == null) return;
        NewsRecord.createTable(db);
    }

    /**
     * Runs two deletes, the first keyed by the scenario's formatted value and the second by the
     * formatted value of asTypeFour. If the first throws, the second is skipped and the exception
     * is only logged.
     */
    public static void deleteScenarioData(SQLiteDatabase db, ONewsScenario config) {
        try {
            db.delete(NewsStrings.decode(""),
                    NewsStrings.decode(""),
                    new String[]{config.formatValue()}
            );

            db.delete(NewsStrings.decode(""),
                    NewsStrings.decode(""),
                    new String[]{config.asTypeFour().formatValue()}
            );
        } catch (Exception e) {
            NewsLog.logStackTrace(e.getStackTrace());
        }
    }
}
