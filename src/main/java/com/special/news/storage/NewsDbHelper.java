/*
 * Opens the news SQLite database at schema version 30 and builds its tables: one item table for
 * each scenario that DeviceInfoProvider.AppContextHolder reports, plus the record table. A single
 * shared instance comes from the synchronized getInstance. getWritableDatabase wraps the framework
 * call and counts opens, and it runs per-scenario table creation again when that count reaches 1.
 * Failures are logged and come back as null instead of an exception.
 */
package com.special.news.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cm.content.onews.log.NewsLog;
import com.special.news.NewsStrings;
import com.special.news.model.NewsItem;
import com.special.news.model.NewsRecord;
import com.special.news.model.ONewsScenario;
import com.special.news.util.DeviceInfoProvider;

import java.util.List;

public class NewsDbHelper extends SQLiteOpenHelper {

    public static final String databaseName = NewsStrings.get("");

    private static NewsDbHelper instance = null;

    /**
     * Guarded by the class lock. The Context passed on the first call is the one kept, and the ctx
     * argument is ignored on every later call.
     */
    public static synchronized NewsDbHelper getInstance(Context ctx) {
        if (instance == null) {
            instance = new NewsDbHelper(ctx);
        }
        return instance;
    }

    /**
     * Raised by onCreate and by each getWritableDatabase call. Only the step to 1 inside
     * getWritableDatabase triggers createTables.
     */
    volatile int openCount = 0;

    public NewsDbHelper(Context context) {
        // With version 30, a stored database at a lower version goes through onUpgrade when it is
        // first opened.
        super(context, NewsStrings.get(""), null, 30);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        openCount++;
        createTables(sqLiteDatabase);
        NewsRecord.createTable(sqLiteDatabase);
    }

    /**
     * A null scenario list creates no item tables. The record table is not touched here.
     */
    public void createTables(SQLiteDatabase sqLiteDatabase) {
        List<ONewsScenario> scenarios = DeviceInfoProvider.AppContextHolder.getScenarios();
        if (scenarios != null) {
            for (ONewsScenario scenario : scenarios) {
                NewsItem.createTable(sqLiteDatabase, scenario);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        NewsItem.upgradeTable(sqLiteDatabase, oldVersion, newVersion);
        NewsRecord.upgradeTable(sqLiteDatabase, oldVersion, newVersion);
        // Runs after both upgrade steps, so the per-scenario tables and the record table are
        // created again on the upgraded schema.
        onCreate(sqLiteDatabase);
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        try {
            SQLiteDatabase database = super.getWritableDatabase();
            // Pre-increment: only the open that moves the counter from 0 to 1 calls createTables.
            if (++openCount == 1) {
                createTables(database);
            }

            if (NewsLog.enabled) {
                NewsLog.info(NewsStrings.get("") + openCount);
            }

            return database;
        } catch (Exception e) {
            NewsLog.error(e.getStackTrace());
            return null;
        }
    }

}
