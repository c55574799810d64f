/*
 * Creates one SQLite table at schema version 1, built from the column-name constants that
 * RecoveryDao reads and writes. createTableSql joins fragments returned by StringDecryptor.decrypt
 * around tableName and the columns in the order path, time, type, status and id. onCreate runs
 * that statement only when the database is first created, and onUpgrade makes no change when the
 * version rises.
 */
package com.special.picturerecovery.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.special.picturerecovery.StringDecryptor;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String databaseName = StringDecryptor.decrypt("");
    public static final String tableName = StringDecryptor.decrypt("");
    public static final String pathColumn = StringDecryptor.decrypt("");
    public static final String timeColumn = StringDecryptor.decrypt("");
    public static final String typeColumn = StringDecryptor.decrypt("");
    public static final String statusColumn = StringDecryptor.decrypt("");
    public static final String idColumn = StringDecryptor.decrypt("");

    /**
     * Package-private, so RecoveryDao.getInstance creates it with the application context; the
     * file name passed to super comes from its own decrypt call, not from databaseName.
     */
    DatabaseHelper(Context context) {
        super(context, StringDecryptor.decrypt(""), null, 1);
    }

    /**
     * Static so the statement can be built without an open database; it reads the static column
     * constants, which are set when the class is initialized.
     */
    public static String createTableSql() {
        return StringDecryptor.decrypt("")
                + tableName
                + ' '
                + StringDecryptor.decrypt("")
                + pathColumn
                + StringDecryptor.decrypt("")
                + timeColumn
                + StringDecryptor.decrypt("")
                + typeColumn
                + StringDecryptor.decrypt("")
                + statusColumn
                + StringDecryptor.decrypt("")
                + idColumn
                + StringDecryptor.decrypt("")
                + StringDecryptor.decrypt("");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
