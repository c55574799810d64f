/*
 * Per-type extension hooks for NewsItem: implementations supply the parse, apply and from*
 * methods, and the default read and write methods forward to them, so callers using either set of
 * names reach the same code. Cursors have only a read path, with no method for writing to one.
 */
package com.special.news.model;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONObject;

/**
 * Extra fields of an item type; NewsItem calls the read and write names.
 */
public interface NewsExtension {
    void parseJson(NewsItem item, JSONObject json);

    void applyJson(NewsItem item, JSONObject json);

    void fromValues(NewsItem item, ContentValues cv);

    void applyValues(NewsItem item, ContentValues cv);

    void fromCursor(NewsItem item, Cursor cursor);

    default void readJson(NewsItem item, JSONObject json) {
        parseJson(item, json);
    }

    default void writeJson(NewsItem item, JSONObject json) {
        applyJson(item, json);
    }

    default void readValues(NewsItem item, ContentValues cv) {
        fromValues(item, cv);
    }

    default void writeValues(NewsItem item, ContentValues cv) {
        applyValues(item, cv);
    }

    default void readCursor(NewsItem item, Cursor cursor) {
        fromCursor(item, cursor);
    }
}
