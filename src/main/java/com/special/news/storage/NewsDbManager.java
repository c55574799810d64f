/*
 * Writes directly to the per-scenario SQLite item tables through the shared NewsDbHelper. The
 * double-checked singleton binds to that helper once, using the app context held by
 * DeviceInfoProvider.AppContextHolder. Instance methods get a writable database from getDatabase
 * and return silently when it is null. The static insert and delete take a database from the
 * caller and report failure through sentinel values instead of throwing. markItemRead creates the
 * scenario's table before it updates rows in it.
 */
package com.special.news.storage;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.cm.content.onews.log.NewsLog;
import com.special.news.NewsStrings;
import com.special.news.util.TableNameReader;
import com.special.news.model.NewsItem;
import com.special.news.model.ONewsScenario;
import com.special.news.util.DeviceInfoProvider;

import java.util.List;

public class NewsDbManager {

    /**
     * Volatile so that the double-checked read in getInstance sees a fully constructed manager
     * from other threads.
     */
    private static volatile NewsDbManager instance;

    NewsDbHelper helper = null;

    private NewsDbManager() {
        helper = NewsDbHelper.getInstance(DeviceInfoProvider.AppContextHolder.getContext());
    }

    /**
     * NewsDbHelper.getWritableDatabase already returns null on its own errors; this catch returns
     * null for anything else it throws.
     */
    protected SQLiteDatabase getDatabase() {
        try {
            return helper.getWritableDatabase();
        } catch (Exception e) {
            return null;
        }
    }

    public static NewsDbManager getInstance() {
        if (instance == null) {
            synchronized (NewsDbManager.class) {
                if (instance == null) {
                    instance = new NewsDbManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the row id from SQLiteDatabase.insert. That call gives -1 when the insert fails, and
     * an exception also leaves id at -1.
     */
    protected static long insert(SQLiteDatabase db, ONewsScenario scenario, NewsItem m) {
        long id = -1;
        try {
            id = db.insert(NewsItem.tableNameFor(scenario), null, m.toValues());
        } catch (Exception e) {
            NewsLog.error(e.getStackTrace());
        }
        return id;
    }

    protected static int delete(SQLiteDatabase db, ONewsScenario scenario, NewsItem m) {
        // Starts at -2 so that an exception can be told apart from the affected-row count delete
        // returns, which is 0 or more. Rows are matched by the item's own id.
        int status = -2;
        try {
            status = db.delete(
                    NewsItem.tableNameFor(scenario),
                    NewsStrings.get(""),
                    new String[]{m.getItemId()}
            );
        } catch (Exception e) {
            NewsLog.error(e.getStackTrace());
        }
        return status;
    }

    /**
     * Sets one column to 1 on the rows matched by itemId in the scenario's table. With no database
     * this does nothing, and update errors are printed and dropped.
     */
    public void markItemRead(ONewsScenario scenario, String itemId) {
        SQLiteDatabase database = getDatabase();
        if (database == null) {
            return;
        }

        // Creating the table first means the update runs on a scenario whose table did not exist
        // yet.
        createTable(database, scenario);

        ContentValues values = new ContentValues();
        values.put(NewsStrings.get(""), 1);
        try {
            database.update(NewsItem.tableNameFor(scenario),
                    values, NewsStrings.get(""), new String[]{itemId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void createTable(SQLiteDatabase sqLiteDatabase, ONewsScenario scenario) {
        if (sqLiteDatabase == null) {
            return;
        }

        NewsItem.createTable(sqLiteDatabase, scenario);
    }

    /**
     * For each name that TableNameReader lists, runs a statement made of a NewsStrings prefix
     * followed by the table name. An exception ends the loop and is swallowed, so the names after
     * the failing one are not processed.
     */
    private void delete() {
        SQLiteDatabase database = getDatabase();
        if (database == null) {
            return;
        }
        try {
            List<String> tableNames = TableNameReader.getTableNames(database);
            if (tableNames != null && !tableNames.isEmpty()) {
                for (String name : tableNames) {
                    String sql = NewsStrings.get("") + name;
                    database.execSQL(sql);
                }
            }
        } catch (Exception ignored) {
        }
    }

}
