/*
 * Holds the photo records being watched, keyed by path, in one process-wide instance. The map is
 * loaded from RecoveryDao on first use and then updated in memory. Every public method locks the
 * instance.
 */
package com.special.picturerecovery.scan;

import com.special.picturerecovery.database.FileRecord;
import com.special.picturerecovery.database.RecoveryDao;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 监控中的照片记录：数据库中的记录加上本次扫描记下的
 */
public class FileRecordStore {

    public static final int TYPE_PHOTO = 1;

    private static final FileRecordStore instance = new FileRecordStore();
    /**
     * Null means not yet loaded. Insertion order is kept, so records read from the database come
     * first.
     */
    private Map<String, FileRecord> records;

    public static FileRecordStore getInstance() {
        return instance;
    }

    public synchronized Map<String, FileRecord> getRecords() {
        // Returns a copy, so callers can iterate or change it without holding the lock.
        return new LinkedHashMap<>(map());
    }

    private Map<String, FileRecord> map() {
        if (records == null) {
            records = new LinkedHashMap<>();
            List<FileRecord> saved = RecoveryDao.getInstance().queryByType(TYPE_PHOTO);
            if (saved != null) {
                for (FileRecord record : saved) {
                    // A duplicate path replaces the earlier record but keeps its first position.
                    records.put(record.path, record);
                }
            }
        }
        return records;
    }

    public synchronized void add(FileRecord record) {
        map().put(record.path, record);
    }

    public synchronized List<String> getPaths() {
        return new ArrayList<>(map().keySet());
    }

    public synchronized void clear() {
        // Sets an empty map rather than null, so the database is not read again until clearCache.
        records = new LinkedHashMap<>();
    }

    /**
     * 丢弃内存缓存，下次从数据库重新读取
     */
    public synchronized void clearCache() {
        records = null;
    }
}
