/*
 * Runs a decoded raw query and collects the string in column index 1 of each row, skipping two
 * decoded names and keeping query order. The cursor is closed on both the normal path and the
 * exception path.
 */
package com.special.news.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.special.news.NewsStrings;

import java.util.ArrayList;
import java.util.List;

public class TableNameReader {
    public static List<String> getTableNames(SQLiteDatabase db) {
        List<String> tableNames = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(NewsStrings.decode(""), null);
            // On an empty result moveToFirst leaves the cursor past the end, so the loop is
            // skipped and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // The name is read by position, so the query must return it as the second column.
                String tableName = cursor.getString(1);
                if (!tableName.equals(NewsStrings.decode("")) && !tableName.equals(NewsStrings.decode(""))) {
                    tableNames.add(tableName);
                }
                cursor.moveToNext();
            }
            if (cursor != null) {
                cursor.close();
            }
            return tableNames;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }
}
