/*
 * Process-wide singleton that passes the files to recover from the photo grid screen to the
 * progress screen. save and load each copy the list, so neither side's later edits reach the
 * other. A null list stays null, and clear resets it.
 */
package com.special.picturerecovery;

import com.special.picturerecovery.model.FileRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 待恢复照片的交接（主页面 → 恢复进度页）
 */
public class RecoveryStore {

    private static final RecoveryStore instance = new RecoveryStore();
    private List<FileRecord> records;

    public static RecoveryStore getInstance() {
        return instance;
    }

    public synchronized List<FileRecord> load() {
        return records == null ? null : new ArrayList<>(records);
    }

    public synchronized void save(List<FileRecord> list) {
        records = list == null ? null : new ArrayList<>(list);
    }

    public synchronized void clear() {
        records = null;
    }
}
