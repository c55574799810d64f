/*
 * Exposes the news SQLite database through a ContentProvider, matching each incoming Uri to an
 * integer code that picks what to do. The static init builds the public Uri fields and registers
 * the matcher codes once per process, and onCreate calls it with the provider's context. Every
 * query, insert, bulkInsert, update and delete call gets the writable database from NewsDbHelper
 * and matches the Uri. Most branches then parse a scenario from the Uri with UriParams and call
 * ScenarioItemStore.clearScenario (or clearNewsTable) before delegating, so that preparation step
 * always runs ahead of the actual read or write.
 */
package com.special.news.storage;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.cm.content.onews.log.NewsLog;
import com.special.news.NewsStrings;
import com.special.news.model.NewsRecord;
import com.special.news.model.ONewsScenario;
import com.special.news.model.NewsItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 提供数据库接口
 */
public class ONewsProvider extends ContentProvider {

    /**
     * Created with NO_MATCH, so a Uri whose pattern was never registered in init matches -1 and
     * falls into each method's default branch.
     */
    private static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * A value set before init is kept; init only falls back to the package name when this is
     * empty.
     */
    public static String authority;

    /**
     * Base for every other Uri below; all of them stay null until init completes its locked block.
     */
    public static Uri contentUri;
    public static Uri scenarioUri;

    /**
     * Insert appends new row ids to these two: recordUri for code 6, itemUri for code 8.
     */
    public static Uri recordUri;
    public static Uri itemUri;

    public static Uri cacheUri;
    public static Uri extraUri;
    public static Uri statusUri;

    public static Uri scenarioItemUri;

    //不加锁初始化符，初始化错误可以使用该值，允许重新初始化
    private static boolean initialized = false;

    public static Uri clearUri;

    //初始化锁
    private static byte[] lock = new byte[0];

    public static Uri configUri;

    // context 初始化接口
    public static void init(Context context) {
        // Any Throwable is only printed, and initialized then stays false, so a later call to init
        // tries again.
        try {
            // Double-checked: the outer test skips the lock once set up, and the inner test keeps
            // a second waiting thread from building and registering everything again.
            if (!initialized) {
                synchronized (lock) {
                    if (!initialized) {
                        NewsLog.log(NewsStrings.text(""));
                        if (TextUtils.isEmpty(authority)) {
                            // A null context is only a problem when no authority was set
                            // beforehand; the thrown exception is caught below.
                            if (context == null) {
                                throw new NullPointerException(NewsStrings.text(""));
                            }
                            authority = context.getPackageName();
                        }
                        NewsLog.log(NewsStrings.text("") + authority);
                        contentUri = Uri.parse(NewsStrings.text("") + authority);

                        scenarioUri = Uri.withAppendedPath(contentUri, NewsStrings.text(""));
                        recordUri = Uri.withAppendedPath(contentUri, NewsStrings.text(""));

                        itemUri = Uri.withAppendedPath(contentUri, NewsStrings.text(""));
                        scenarioItemUri = Uri.withAppendedPath(contentUri, NewsStrings.text(""));

                        cacheUri = Uri.withAppendedPath(contentUri, NewsStrings.text(""));
                        extraUri = Uri.withAppendedPath(contentUri, NewsStrings.text(""));

                        configUri = Uri.withAppendedPath(contentUri, NewsStrings.text(""));
                        statusUri = Uri.withAppendedPath(contentUri, NewsStrings.text(""));

                        clearUri = Uri.withAppendedPath(contentUri, NewsStrings.text(""));

                        // The codes registered here are the ones the switch statements use. Each
                        // operation handles only some of them, for example query handles 6, 8, 18
                        // and 20 and returns null for the rest.
                        matcher.addURI(authority, NewsStrings.text(""), 2);
                        matcher.addURI(authority, NewsStrings.text(""), 6);

                        matcher.addURI(authority, NewsStrings.text(""), 8);
                        matcher.addURI(authority, NewsStrings.text(""), 10);
                        matcher.addURI(authority, NewsStrings.text(""), 12);

                        matcher.addURI(authority, NewsStrings.text(""), 14);
                        matcher.addURI(authority, NewsStrings.text(""), 16);

                        matcher.addURI(authority, NewsStrings.text(""), 18);
                        matcher.addURI(authority, NewsStrings.text(""), 20);

                        matcher.addURI(authority, NewsStrings.text(""), 21);
                        // Set only after every Uri and pattern is in place, so a failure partway
                        // through leaves init retryable.
                        initialized = true;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreate() {
        NewsLog.log(NewsStrings.text(""));
        // Always returns true, even if init failed, because init swallows its own errors.
        init(getContext());
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any Uri.
        return null;
    }


    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        if (NewsLog.enabled) NewsLog.log(uri.toString());

        SQLiteDatabase singleDatabase = null;
        // Only query guards opening the database. Here a failure is printed and yields a null
        // cursor, while the other operations let the exception escape.
        try {
            singleDatabase = NewsDbHelper.getInstance(getContext()).getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (singleDatabase == null) {
            return null;
        }

        int matchType = matcher.match(uri);

        switch (matchType) {
            case 6:
                // Code 6 reads the news table named by NewsStrings, with the caller's selection
                // and no projection, grouping or ordering.
                ScenarioItemStore.clearNewsTable(singleDatabase);
                return queryAll(singleDatabase, selection, selectionArgs);
            case 8:
                ONewsScenario scenario1 = UriParams.parseScenario(uri);
                ScenarioItemStore.clearScenario(singleDatabase, scenario1);
                // The Uri parameters supply grouping, having, ordering and limit for
                // queryScenario.
                return queryScenario(singleDatabase, scenario1, selection, selectionArgs, UriParams.parseParams(uri));
            case 18:
                ONewsScenario scenario2 = UriParams.parseScenarioValue(uri);
                ScenarioItemStore.clearScenario(singleDatabase, scenario2);
                return ScenarioItemStore.queryAllCursor(singleDatabase, scenario2);

            case 20:
                ONewsScenario scenario3 = UriParams.parseScenario(uri);
                ScenarioItemStore.clearScenario(singleDatabase, scenario3);
                // The fifth Uri parameter, read as an int, is passed to queryCursor.
                return ScenarioItemStore.queryCursor(singleDatabase, scenario3, UriParams.getFifthAsInt(UriParams.parseParams(uri)));

            default:
                return null;
        }
    }


    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // Not wrapped in try, unlike query, so an open failure throws out of bulkInsert.
        SQLiteDatabase singleDatabase = NewsDbHelper.getInstance(getContext()).getWritableDatabase();

        if (singleDatabase == null) {
            return -1;
        }

        // Stays -1 both for empty input and for a Uri code that bulkInsert does not handle.
        int effectedCount = -1;

        // Values are converted before the Uri is matched. A null or empty array returns -1 without
        // touching any table.
        List<NewsItem> items = toItems(values);

        if (null == items || items.isEmpty()) {
            return effectedCount;
        }

        int matchType = matcher.match(uri);
        switch (matchType) {
            case 10:
                ONewsScenario scenarioU = UriParams.parseScenarioValue(uri);
                ScenarioItemStore.clearScenario(singleDatabase, scenarioU);
                // Code 10 writes starting at the count from getFirstItemCount. Code 12 instead
                // starts from getFirstItemValue, and code 16 upserts with no starting point.
                int start = ScenarioItemStore.getFirstItemCount(singleDatabase, scenarioU);

                return ScenarioItemStore.saveItemsWithOffset(singleDatabase, scenarioU, start, items, false);
            case 12:
                ONewsScenario scenarioS = UriParams.parseScenarioValue(uri);
                ScenarioItemStore.clearScenario(singleDatabase, scenarioS);
                return ScenarioItemStore.saveItemsSequential(singleDatabase, scenarioS, ScenarioItemStore.getFirstItemValue(singleDatabase, scenarioS), items, false);
            case 16:
                ONewsScenario scenarioC = UriParams.parseScenarioValue(uri);
                ScenarioItemStore.clearScenario(singleDatabase, scenarioC);
                return ScenarioItemStore.upsertAll(singleDatabase, scenarioC, items);

        }
        return effectedCount;
    }


    @Override
    public Uri insert(Uri uri, ContentValues values) {

        if (NewsLog.enabled) {
            NewsLog.log(NewsStrings.text("") + uri.toString());
        }

        SQLiteDatabase singleDatabase;
        singleDatabase = NewsDbHelper.getInstance(getContext()).getWritableDatabase();

        if (singleDatabase == null) {
            return null;
        }
        int matchType = matcher.match(uri);
        // Stays null unless the Uri matched code 6 or 8.
        Uri result = null;
        switch (matchType) {
            case 6:
                ScenarioItemStore.clearNewsTable(singleDatabase);
                // SQLiteDatabase.insert returns -1 on failure, so a failed insert still produces a
                // Uri ending in -1 rather than null.
                long insertId = singleDatabase.insert(NewsStrings.text(""), null, values);
                result = ContentUris.withAppendedId(recordUri, insertId);
                break;
            case 8:
                ONewsScenario scenario = UriParams.parseScenarioValue(uri);
                ScenarioItemStore.clearScenario(singleDatabase, scenario);
                // Each scenario has its own table, named through NewsItem.tableName.
                long iid = singleDatabase.insert(NewsItem.tableName(scenario), null, values);
                result = ContentUris.withAppendedId(itemUri, iid);
                break;
            default:
                break;

        }
        return result;

    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        if (NewsLog.enabled) {
            NewsLog.log(NewsStrings.text("") + uri.toString());
        }

        SQLiteDatabase singleDatabase;
        singleDatabase = NewsDbHelper.getInstance(getContext()).getWritableDatabase();


        if (singleDatabase == null) {
            return -1;
        }
        int matchType = matcher.match(uri);
        switch (matchType) {
            case 2:
                // Code 2 involves no scenario and delegates the whole deletion to
                // ScenarioItemStore.delete.
                return delete(singleDatabase);
            case 8:
                ONewsScenario scenario1 = UriParams.parseScenarioValue(uri);
                ScenarioItemStore.clearScenario(singleDatabase, scenario1);
                return dropScenarioTable(singleDatabase, scenario1);
            case 14:
                ONewsScenario scenario2 = UriParams.parseScenarioValue(uri);
                ScenarioItemStore.clearScenario(singleDatabase, scenario2);
                // Reports 1 no matter how many rows clearScenarioData touched. Code 21 below does
                // the same.
                clearScenarioData(singleDatabase, scenario2);
                return 1;
            case 16:
                ONewsScenario scenario3 = UriParams.parseScenarioValue(uri);
                ScenarioItemStore.clearScenario(singleDatabase, scenario3);
                // Only code 16 returns the store's own count and applies the caller's selection.
                return ScenarioItemStore.deleteItems(singleDatabase, scenario3, selection, selectionArgs);
            case 21:
                ONewsScenario scenario4 = UriParams.parseScenarioValue(uri);
                ScenarioItemStore.clearScenario(singleDatabase, scenario4);
                ScenarioItemStore.deleteScenarioData(singleDatabase, scenario4);
                return 1;
            default:
                return -1;

        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        if (NewsLog.enabled) {
            NewsLog.log(NewsStrings.text("") + uri.toString());
        }

        SQLiteDatabase singleDatabase;
        singleDatabase = NewsDbHelper.getInstance(getContext()).getWritableDatabase();
        if (singleDatabase == null) {
            return -1;
        }
        int matchType = matcher.match(uri);
        switch (matchType) {
            case 6:
                ScenarioItemStore.clearNewsTable(singleDatabase);
                // Code 6 ignores selection. The whole ContentValues is turned into a NewsRecord
                // and saved.
                return ScenarioItemStore.saveRecord(singleDatabase, NewsRecord.fromContentValues(values));

            case 8:
                ONewsScenario scenario = UriParams.parseScenarioValue(uri);
                ScenarioItemStore.clearScenario(singleDatabase, scenario);
                // Code 8 passes the caller's values, selection and arguments through to the
                // scenario table.
                return ScenarioItemStore.updateItems(singleDatabase, scenario, values, selection, selectionArgs);
        }
        return -1;
    }


    /**
     * Any query exception is printed and reported as a null cursor.
     */
    private Cursor queryAll(SQLiteDatabase database, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = database.query(NewsStrings.text(""), null, selection, selectionArgs, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    // 按场景表查询，分组、排序、条数取自uri参数
    private Cursor queryScenario(SQLiteDatabase database, ONewsScenario scenario, String selection, String[] selectionArgs, Map<String, String> params) {
        try {
            // The first through fourth Uri parameters fill the groupBy, having, orderBy and limit
            // arguments of SQLiteDatabase.query, in that order.
            return database.query(NewsItem.tableName(scenario), null, selection, selectionArgs, UriParams.getFirstParam(params), UriParams.getSecondParam(params), UriParams.getThirdParam(params), UriParams.getFourthAsInt(params));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    public int dropScenarioTable(SQLiteDatabase database, ONewsScenario scenario) {
        try {
            // The statement is a NewsStrings prefix followed by the scenario's table name. It
            // returns 1 if execSQL does not throw and -1 if it does.
            database.execSQL(NewsStrings.text("") + NewsItem.tableName(scenario));
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    private int delete(SQLiteDatabase database) {
        return ScenarioItemStore.delete(database);
    }

    public void clearScenarioData(SQLiteDatabase database, ONewsScenario scenario) {
        // Three steps run in order: clearItemField on the whole scenario table with no selection,
        // trimItems with 20, then trimItems on the scenario's asTypeFour counterpart with -1.
        ScenarioItemStore.clearItemField(database, scenario, null, null);
        ScenarioItemStore.trimItems(database, scenario, 20);

        ScenarioItemStore.trimItems(database, scenario.asTypeFour(), -1);
    }

    private List<NewsItem> toItems(ContentValues[] values) {
        // The null return for missing or empty input is what bulkInsert treats as nothing to
        // insert.
        if (null == values || values.length == 0) {
            return null;
        }
        List<NewsItem> list = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            // One NewsItem per ContentValues in array order, so three values give a three-item
            // list.
            list.add(NewsItem.fromValues(values[i]));
        }
        return list;
    }

}
