/*
 * Hands out FileRecord instances by path. getRecord reuses one record per path string from a
 * process-wide cache, while createRecord builds a fresh record that is never cached.
 */
package com.special.picturerecovery.model;

import com.special.utils.DebugLog;
import com.special.picturerecovery.StringDecryptor;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FileRecordFactory {

    private static Map<String, FileRecord> recordCache = new HashMap<>();

    /**
     * Synchronized because the backing HashMap is not thread-safe; entries are never removed, so
     * the cache grows with every distinct path, and the elapsed milliseconds are logged.
     */
    public synchronized static FileRecord getRecord(String path) {
        long start = System.currentTimeMillis();
        FileRecord record = recordCache.get(path);

        if (record == null) {
            record = new FileRecord(new File(path));
            recordCache.put(path, record);
        }

        DebugLog.log(StringDecryptor.decrypt(""), "" + (System.currentTimeMillis() - start));
        return record;
    }

    public static FileRecord createRecord(String path) {
        return new FileRecord(new File(path));
    }
}
