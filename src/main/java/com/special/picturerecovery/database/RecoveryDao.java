/*
 * Stores and reads FileRecord rows through DatabaseHelper, using one lazily created instance per
 * process that is built on the application context. Both public insert methods go through the
 * private insert, which writes path, time, type and status with replace, so a row that conflicts
 * with an existing one under a table constraint takes its place. queryByType turns its cursor into
 * records with query. delete and the list insert each run all their work in one transaction. The
 * single insert, update and queryByType close the database when they finish.
 */
package com.special.picturerecovery.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.special.base.application.BaseApplication;
import com.special.picturerecovery.StringDecryptor;

import java.util.ArrayList;
import java.util.List;

public class RecoveryDao {

    private DatabaseHelper helper = null;
    private static volatile RecoveryDao instance;
    public RecoveryDao(DatabaseHelper helper) {
        this.helper = helper;
    }

    /**
     * Double-checked locking: instance is volatile, so a thread that reads it as non-null also
     * sees the fully constructed object, and the lock is taken only while it is still null.
     */
    public static RecoveryDao getInstance() {
        if (instance == null) {
            synchronized (RecoveryDao.class) {
                if (instance == null) {
                    instance = new RecoveryDao(new DatabaseHelper(BaseApplication.getContext()));
                }
            }
        }
        return instance;
    }

    public List<FileRecord> queryByType(int type) {
        Cursor cursor = null;
        SQLiteDatabase mDatabase = null;
        try {
            mDatabase = helper.getWritableDatabase();
            // The type number is joined into the selection text itself, and one further value is
            // passed as a selection argument.
            cursor = mDatabase.query(
                    StringDecryptor.decrypt(""),
                    null,
                    StringDecryptor.decrypt("") + type + StringDecryptor.decrypt(""),
                    new String[]{StringDecryptor.decrypt("")}, null, null, null);
            return query(cursor);
        } catch (Exception e) {
            // Any failure, including failing to open the database, gives null, which is the same
            // result query returns when there are no rows.
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
            if (mDatabase != null)
                mDatabase.close();
        }
    }

    public boolean delete(List<FileRecord> fileRecords) {
        SQLiteDatabase database = helper.getWritableDatabase();
        // All deletes in the loop commit together. If one throws, endTransaction runs without
        // setTransactionSuccessful and rolls every one back, and the exception propagates instead
        // of false being returned.
        database.beginTransaction();
        try {
            for (FileRecord fileRecord : fileRecords) {
                // Each record is matched only by its path, passed as the single selection
                // argument.
                database.delete(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                        new String[]{fileRecord.path});
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // true is returned whenever no exception escapes, however many rows the deletes matched.
        return true;
    }

    private List<FileRecord> query(Cursor cursor) {
        // The list is created on the first row, so a cursor with no rows gives null rather than an
        // empty list, and callers must handle null.
        List<FileRecord> fileRecords = null;
        while (cursor.moveToNext()) {
            if (fileRecords == null) {
                fileRecords = new ArrayList<>();
            }
            String path = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
            long time = cursor.getLong(cursor.getColumnIndex(StringDecryptor.decrypt("")));
            int type = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt("")));
            int status = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt("")));

            FileRecord record = new FileRecord();
            record.path = path;
            record.time = time;
            record.type = type;
            record.status = status;

            fileRecords.add(record);
        }
        return fileRecords;
    }

    public boolean insert(FileRecord fileRecord) {
        SQLiteDatabase database = helper.getWritableDatabase();
        try {
            insert(database, fileRecord);
        } finally {
            database.close();
        }
        return true;
    }

    /**
     * One transaction covers the whole list, so either every record is written or, if one insert
     * throws, none is.
     */
    public boolean insert(List<FileRecord> fileRecords) {
        SQLiteDatabase database = helper.getWritableDatabase();
        database.beginTransaction();
        try {
            for (FileRecord fileRecord : fileRecords) {
                insert(database, fileRecord);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return true;
    }

    /**
     * Sets the status column on the rows whose path matches; when no row matches, the table is
     * unchanged and true is still returned.
     */
    public boolean update(String path,int newStatus){
        SQLiteDatabase database=helper.getWritableDatabase();
        try {
            ContentValues values=new ContentValues();
            values.put(StringDecryptor.decrypt(""),newStatus);
            database.update(StringDecryptor.decrypt(""),values,StringDecryptor.decrypt(""),new String[]{path});
        }finally {
            database.close();
        }
        return true;
    }

    /**
     * Writes one row on a database its caller has opened. The public insert methods own opening,
     * closing and transactions, so this method does none of them.
     */
    private void insert(SQLiteDatabase database, FileRecord fileRecord) {
        ContentValues values = new ContentValues();
        values.put(StringDecryptor.decrypt(""), fileRecord.path);
        values.put(StringDecryptor.decrypt(""), fileRecord.time);
        values.put(StringDecryptor.decrypt(""), fileRecord.type);
        values.put(StringDecryptor.decrypt(""), fileRecord.status);
        database.replace(StringDecryptor.decrypt(""), null, values);
    }

}
