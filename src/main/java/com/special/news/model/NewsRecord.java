/*
 * Carries the header of a news response and moves it between JSON, ContentValues, a Cursor row and
 * its SQLite table. The load paths fromJson, fromContentValues and fromCursor each call
 * setExtraJson last, so extraRecord is rebuilt from the stored text. status decides success, and a
 * zero value means success. priority is a lifetime in seconds that updateExpireTime turns into an
 * absolute expireTime, which isExpired and checkFresh compare with the wall clock. fromJson never
 * sets scenario or expireTime, so a caller sets them separately before persisting.
 */
package com.special.news.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.special.news.NewsStrings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The root record of a news.
 *
 * @see NewsItem
 */
public class NewsRecord {
    /**
     * Used by createTable both as the table name and as the index name.
     */
    public static final String TABLE_NAME = NewsStrings.decode("");
    private String title;
    private int type;
    private String content;
    private String source;
    private int priority; // how long should this news be alive, in seconds
    private String tag;
    /**
     * Absolute expiry in epoch milliseconds; it is set only by updateExpireTime or by loading a
     * stored row, never by fromJson.
     */
    private long expireTime;
    private long updateTime;
    private String extra;
    /**
     * Parsed form of extraJson; it is replaced only when new non-empty text parses, so empty text
     * keeps the previous object.
     */
    private ExtraRecord extraRecord;
    private String extraJson;
    /**
     * Starts at -1 so a record that was never parsed is not successful.
     */
    private int status = -1;
    private ONewsScenario scenario;
    private int position;


    public boolean isSuccess() {
        return getStatus() == 0;
    }

    public void setScenario(ONewsScenario scenario) {
        this.scenario = scenario;
    }

    public ONewsScenario getScenario() {
        return scenario;
    }

    public NewsRecord updateExpireTime() {
        // The 1000L makes the product a long, so a large priority cannot overflow int; priority
        // 3600 gives now plus 3,600,000 ms.
        expireTime = priority * 1000L + System.currentTimeMillis();
        return this;
    }


    public NewsRecord setStatus(int status) {
        this.status = status;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public NewsRecord setTitle(String title) {
        this.title = title;
        return this;
    }

    public NewsRecord setType(int type) {
        this.type = type;
        return this;
    }

    public NewsRecord setContent(String content) {
        this.content = content;
        return this;
    }

    public String getContent() {
        return content;
    }

    public NewsRecord setSource(String source) {
        this.source = source;
        return this;
    }

    public String getSource() {
        return source;
    }

    public NewsRecord setExtraJson(String extraJson) {
        // The raw text is stored even when it fails to parse below.
        this.extraJson = extraJson;
        try {
            if (!TextUtils.isEmpty(extraJson)) {
                // A JSONException here is thrown before extraRecord is reassigned, which leaves
                // the earlier parsed object in place.
                JSONObject jo = new JSONObject(extraJson);
                extraRecord = new ExtraRecord();
                extraRecord.setPrimary(jo.optString(NewsStrings.decode("")));
                extraRecord.setSecondary(jo.optString(NewsStrings.decode("")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public NewsRecord setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public NewsRecord setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public boolean isTagEmpty() {
        // equals is called on the constant, so a null tag returns false instead of throwing.
        return NewsStrings.decode("").equals(tag);
    }

    public NewsRecord setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public String getExtra() {
        return extra;
    }

    public NewsRecord fromJson(JSONObject root) {
        try {
            // getString and getInt throw when their key is missing, and the catch then skips every
            // later field, including setExtraJson. A missing title therefore leaves status at -1,
            // and isSuccess stays false.
            title = root.getString(NewsStrings.decode(""));
            type = root.optInt(NewsStrings.decode(""));
            content = root.optString(NewsStrings.decode(""));

            source = root.getString(NewsStrings.decode(""));
            priority = root.optInt(NewsStrings.decode(""));
            tag = root.optString(NewsStrings.decode(""));
            extra = root.optString(NewsStrings.decode(""));
            updateTime = root.optLong(NewsStrings.decode(""));
            status = root.getInt(NewsStrings.decode(""));

            setExtraJson(root.optString(NewsStrings.decode("")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Keys match those read by fromContentValues and fromCursor, so a row written here can be
     * loaded by either.
     */
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();

        cv.put(NewsStrings.decode(""), status);
        cv.put(NewsStrings.decode(""), title);
        cv.put(NewsStrings.decode(""), type);
        cv.put(NewsStrings.decode(""), content);
        cv.put(NewsStrings.decode(""), source);
        cv.put(NewsStrings.decode(""), priority);
        cv.put(NewsStrings.decode(""), tag);
        cv.put(NewsStrings.decode(""), extra);
        // Dereferences scenario, so it must be set before this call, as NewsResponse does after a
        // successful parse.
        cv.put(NewsStrings.decode(""), scenario.formatValue());
        cv.put(NewsStrings.decode(""), expireTime);
        cv.put(NewsStrings.decode(""), updateTime);
        cv.put(NewsStrings.decode(""), extraJson);

        return cv;
    }


    /**
     * The Integer and Long values are unboxed for the int and long setters, so each column is
     * expected to be present.
     */
    public static NewsRecord fromContentValues(ContentValues cv) {
        NewsRecord record = new NewsRecord();
        record.setStatus(cv.getAsInteger(NewsStrings.decode("")));
        record.setTitle(cv.getAsString(NewsStrings.decode("")));
        record.setType(cv.getAsInteger(NewsStrings.decode("")));
        record.setContent(cv.getAsString(NewsStrings.decode("")));

        record.setSource(cv.getAsString(NewsStrings.decode("")));
        record.setPriority(cv.getAsInteger(NewsStrings.decode("")));
        record.setTag(cv.getAsString(NewsStrings.decode("")));
        record.setExtra(cv.getAsString(NewsStrings.decode("")));
        record.setScenario(ONewsScenario.fromString(cv.getAsString(NewsStrings.decode(""))));
        record.setUpdateTime(cv.getAsLong(NewsStrings.decode("")));
        // Assigned directly instead of through updateExpireTime, which keeps the stored expiry
        // rather than restarting it from the current time.
        record.expireTime = cv.getAsLong(NewsStrings.decode(""));
        record.setExtraJson(cv.getAsString(NewsStrings.decode("")));
        return record;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }


    /**
     * Reads the row the cursor currently points at; the caller positions the cursor.
     * getColumnIndexOrThrow throws IllegalArgumentException for an absent column.
     */
    public NewsRecord fromCursor(Cursor c) {
        status = c.getInt(c.getColumnIndexOrThrow(NewsStrings.decode("")));
        title = c.getString(c.getColumnIndexOrThrow(NewsStrings.decode("")));
        type = c.getInt(c.getColumnIndexOrThrow(NewsStrings.decode("")));
        content = c.getString(c.getColumnIndexOrThrow(NewsStrings.decode("")));

        source = c.getString(c.getColumnIndexOrThrow(NewsStrings.decode("")));
        priority = c.getInt(c.getColumnIndexOrThrow(NewsStrings.decode("")));
        tag = c.getString(c.getColumnIndexOrThrow(NewsStrings.decode("")));
        extra = c.getString(c.getColumnIndexOrThrow(NewsStrings.decode("")));
        extra = c.getString(c.getColumnIndexOrThrow(NewsStrings.decode("")));
        scenario = ONewsScenario.fromString(c.getString(c.getColumnIndexOrThrow(NewsStrings.decode(""))));
        expireTime = c.getLong(c.getColumnIndexOrThrow(NewsStrings.decode("")));
        updateTime = c.getLong(c.getColumnIndexOrThrow(NewsStrings.decode("")));
        setExtraJson(c.getString(c.getColumnIndexOrThrow(NewsStrings.decode(""))));
        return this;
    }


    /**
     * Creates the table and then an index named after it; any failure is printed and swallowed, so
     * the database still opens.
     */
    public static void createTable(SQLiteDatabase db) {
        String sql = NewsStrings.decode("");
        try {
            db.execSQL(sql);
            execFormatSql(db, TABLE_NAME, TABLE_NAME, NewsStrings.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void execFormatSql(SQLiteDatabase db, String tableName, String indexName, String indexOn) {
        try {
            String sql = NewsStrings.decode("");
            // The statement is a format pattern that takes the table name, index name and indexed
            // column, in that order.
            db.execSQL(String.format(sql, tableName, indexName, indexOn));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the upgrade statement for the table; the versions are not consulted.
     *
     * @param db         The database.
     * @param oldVersion The old database version.
     * @param newVersion The new database version.
     */
    public static void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Not wrapped in try/catch like createTable, so an SQL error propagates to the upgrade
        // caller.
        db.execSQL(NewsStrings.decode(""));
    }

    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put(NewsStrings.decode(""), status);
            obj.put(NewsStrings.decode(""), title);
            obj.put(NewsStrings.decode(""), type);
            obj.put(NewsStrings.decode(""), content);
            obj.put(NewsStrings.decode(""), source);
            obj.put(NewsStrings.decode(""), priority);
            obj.put(NewsStrings.decode(""), tag);
            obj.put(NewsStrings.decode(""), extra);
            // Writes scenario and expireTime, which fromJson does not read back, so a JSON round
            // trip loses them.
            obj.put(NewsStrings.decode(""), scenario);
            obj.put(NewsStrings.decode(""), expireTime);
            obj.put(NewsStrings.decode(""), updateTime);
            obj.put(NewsStrings.decode(""), extraJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }


    @Override
    public String toString() {
        return toJson().toString();
    }

    public boolean isExpired() {
        // Strictly greater, so a record is still fresh in its exact expiry millisecond; a record
        // whose expireTime is 0 counts as expired.
        return System.currentTimeMillis() > expireTime;
    }

    public boolean checkFresh() {
        return !isExpired();
    }

    public long getExpireTime() {
        return expireTime;
    }

    public NewsRecord setPosition(int position) {
        this.position = position;
        return this;
    }
}
