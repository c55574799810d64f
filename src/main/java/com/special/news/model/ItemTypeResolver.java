/*
 * Decides which extension classes apply to a news item by reading one field from a JSON object, a
 * ContentValues row or a cursor row. Each entry point passes that field's string to hasContent and
 * returns a list holding EmbeddedItemExtension only when hasContent is true, and an empty list
 * otherwise.
 */
package com.special.news.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.SparseArray;

import com.special.news.NewsStrings;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemTypeResolver {
    static final SparseArray<Class<? extends NewsExtension>> typeRegistry = new SparseArray<>();

    static ArrayList<Class<? extends NewsExtension>> resolveFromJson(JSONObject json) {
        ArrayList<Class<? extends NewsExtension>> types = new ArrayList<>();
        // optString returns an empty string for a missing key, so an absent field gives an empty
        // list instead of an exception.
        if (hasContent(json.optString(NewsStrings.decode("")))) {
            types.add(EmbeddedItemExtension.class);
        }
        return types;
    }

    public static ArrayList<Class<? extends NewsExtension>> resolveFromValues(ContentValues cv) {
        ArrayList<Class<? extends NewsExtension>> types = new ArrayList<>();
        // getAsString yields null for a missing key, which hasContent treats as empty.
        if (hasContent(cv.getAsString(NewsStrings.decode("")))) {
            types.add(EmbeddedItemExtension.class);
        }
        return types;
    }

    public static ArrayList<Class<? extends NewsExtension>> resolveFromCursor(Cursor cursor) {
        ArrayList<Class<? extends NewsExtension>> types = new ArrayList<>();
        // The cursor must already sit on a row, and getColumnIndexOrThrow throws
        // IllegalArgumentException if the column is absent.
        if (hasContent(cursor.getString(cursor.getColumnIndexOrThrow(NewsStrings.decode(""))))) {
            types.add(EmbeddedItemExtension.class);
        }
        return types;
    }

    static boolean hasContent(String jsonStr) {
        JSONObject obj;
        if (TextUtils.isEmpty(jsonStr)) {
            return false;
        }
        obj = null;
        try {
            // Malformed JSON is caught and leaves obj null, so bad input returns false instead of
            // throwing.
            obj = new JSONObject(jsonStr);
        } catch (JSONException e) {
            obj = null;
        }
        // One non-empty key out of the three is enough for true, for example when only the second
        // key is set.
        if (obj == null || (TextUtils.isEmpty(obj.optString(NewsStrings.decode(""))) && TextUtils.isEmpty(obj.optString(NewsStrings.decode(""))) && TextUtils.isEmpty(obj.optString(NewsStrings.decode(""))))) {
            return false;
        }
        return true;
    }
}
