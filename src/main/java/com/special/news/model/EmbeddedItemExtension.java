/*
 * Reads an embedded item's fields into package-visible fields, either from a JSON object or from a
 * JSON string held in ContentValues or in a cursor column. Both stored forms are turned into a
 * JSONObject and passed to parseJson, so every read path fills the same fields in the same way. A
 * parse error in a stored form is logged, and the fields keep the values they had.
 */
package com.special.news.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.special.news.NewsStrings;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmbeddedItemExtension implements NewsExtension {
    boolean active = false;
    String title = "";
    String summary = "";
    String author = "";
    String source = "";
    String url = "";
    String imageUrl = "";
    String category = "";
    String date = "";
    String time = "";
    String extra = "";
    /**
     * An inner, non-static class, so each wrapper also holds a reference to its enclosing
     * extension; it keeps one attachment object as parsed.
     */
    public class JsonWrapper {
        JSONObject json;
        JsonWrapper(JSONObject obj) {
            json = obj;
        }
    }
    int count = 0;
    /**
     * Stays null until a parse finds a non-empty attachment array.
     */
    ArrayList<JsonWrapper> attachments = null;
    String tag = "";

    @Override
    public void parseJson(NewsItem item, JSONObject json) {
        // The opt getters return false, an empty string or 0 for a missing key, so a sparse object
        // never throws here.
        active = json.optBoolean(NewsStrings.decode(""));
        title = json.optString(NewsStrings.decode(""));
        summary = json.optString(NewsStrings.decode(""));
        author = json.optString(NewsStrings.decode(""));
        source = json.optString(NewsStrings.decode(""));
        url = json.optString(NewsStrings.decode(""));
        imageUrl = json.optString(NewsStrings.decode(""));
        category = json.optString(NewsStrings.decode(""));
        date = json.optString(NewsStrings.decode(""));
        time = json.optString(NewsStrings.decode(""));
        count = json.optInt(NewsStrings.decode(""));
        extra = json.optString(NewsStrings.decode(""));
        tag = json.optString(NewsStrings.decode(""));
        JSONArray attArray = json.optJSONArray(NewsStrings.decode(""));
        // An absent or empty array leaves attachments unchanged, so a second parse without
        // attachments keeps those from the first.
        if (attArray != null && attArray.length() > 0) {
            attachments = new ArrayList<>(attArray.length());
            try {
                for (int i = 0; i < attArray.length(); i++) {
                    // getJSONObject throws when an element is not an object; entries added before
                    // it stay in the list and the rest are skipped.
                    attachments.add(new JsonWrapper(attArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                Log.e(NewsStrings.decode(""), Log.getStackTraceString(e));
            }
        }
    }

    @Override
    public void applyJson(NewsItem item, JSONObject json) {
    }

    @Override
    public void fromValues(NewsItem item, ContentValues cv) {
        // The whole item JSON is stored as a single string value under one key and is parsed again
        // here.
        String json = cv.getAsString(NewsStrings.decode(""));
        try {
            parseJson(item, new JSONObject(json));
        } catch (JSONException e) {
            Log.e(NewsStrings.decode(""), Log.getStackTraceString(e));
        }
    }

    @Override
    public void applyValues(NewsItem item, ContentValues cv) {
    }

    @Override
    public void fromCursor(NewsItem item, Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the column is missing; only a
        // JSON parse error is caught and logged.
        String json = cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.decode("")));
        try {
            parseJson(item, new JSONObject(json));
        } catch (JSONException e) {
            Log.e(NewsStrings.decode(""), Log.getStackTraceString(e));
        }
    }

    @Override
    public String toString() {
        // Writes one line per field with the value on both sides of a separator; count and tag
        // share a line, and extra ends the text without a newline.
        return new StringBuilder().append(active).append(NewsStrings.decode("")).append(active).append("\n").append(title).append(NewsStrings.decode("")).append(title).append("\n").append(summary).append(NewsStrings.decode("")).append(summary).append("\n").append(author).append(NewsStrings.decode("")).append(author).append("\n").append(source).append(NewsStrings.decode("")).append(source).append("\n").append(url).append(NewsStrings.decode("")).append(url).append("\n").append(imageUrl).append(NewsStrings.decode("")).append(imageUrl).append("\n").append(category).append(NewsStrings.decode("")).append(category).append("\n").append(date).append(NewsStrings.decode("")).append(date).append("\n").append(time).append(NewsStrings.decode("")).append(time).append("\n").append(count).append(NewsStrings.decode("")).append(count).append(NewsStrings.decode("")).append(tag).append("\n").append(extra).append(NewsStrings.decode("")).append(extra).toString();
    }
}
