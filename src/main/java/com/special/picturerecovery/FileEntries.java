/*
 * Scans external storage on a new thread, reporting image files in batches of up to twenty and
 * classifying each one by its ancestor directories. Each setCallback call starts a scan at once on
 * a new thread and replaces worker, and all callbacks run on that thread. shutdown and
 * shutdownAsync set a stop flag that is never cleared, so a later scan on the same instance
 * reports no files.
 */
package com.special.picturerecovery;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.special.picturerecovery.scan.FileFormat;
import com.special.picturerecovery.scan.FileRecordStore;
import com.special.picturerecovery.scan.FileTypeDetector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 存储扫描：在后台遍历外部存储中的图片文件，分批回报进度。
 * 隐藏目录、回收站、缩略图和缓存目录里的图片算作已删除，恢复目录里的算作已恢复。
 */
public class FileEntries {

    public static final int ERROR_NO_STORAGE = 1;
    private static final int BATCH = 20;
    /**
     * Matched as substrings of lowercased directory names, so folders named Thumbs or AppCache
     * both count as deleted.
     */
    private static final String[] DELETED_DIRS = {"trash", "recycle", "thumb", "cache"};

    private final File root;
    /**
     * Volatile because shutdown writes it from the caller's thread while the worker reads it.
     */
    private volatile boolean stopped;
    private Thread worker;

    public FileEntries(Context context) {
        this.root = Environment.getExternalStorageDirectory();
    }

    /**
     * Adapts the simpler ScanCallback: onStart is dropped, and onFinish becomes onComplete only
     * for a scan that was not stopped, followed by onStopped in every case.
     */
    public void setCallback(final ScanCallback callback) {
        start(new FileEntriesCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(List<FileEntry> entries, float progress) {
                callback.onProgress(entries, progress);
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }

            @Override
            public void onFinish() {
                if (!stopped) {
                    callback.onComplete();
                }
                callback.onStopped();
            }
        });
    }

    public void setCallback(FileEntriesCallback callback) {
        start(callback);
    }

    /**
     * The lock covers only creating and assigning worker; the scan itself runs unlocked.
     */
    private synchronized void start(final FileEntriesCallback callback) {
        worker = new Thread("FileEntries") {
            @Override
            public void run() {
                callback.onStart();
                // A null or unlistable root reports ERROR_NO_STORAGE with the root's path, or
                // "null", and skips the walk.
                File[] top = root == null ? null : root.listFiles();
                if (top == null) {
                    callback.onError(ERROR_NO_STORAGE, String.valueOf(root));
                } else {
                    List<FileEntry> batch = new ArrayList<>();
                    for (int i = 0; i < top.length && !stopped; i++) {
                        // Progress is the top-level index divided by the entry count, taken before
                        // walking that entry; with four entries, files under the third report 0.5.
                        walk(top[i], batch, callback, (float) i / top.length);
                    }
                    // The leftover partial batch is sent with progress 1, and dropped if the scan
                    // was stopped.
                    if (!batch.isEmpty() && !stopped) {
                        callback.onProgress(batch, 1f);
                    }
                }
                // Runs after success, error or stop alike.
                callback.onFinish();
            }
        };
        worker.start();
    }

    /**
     * Recurses depth-first and checks the stop flag for each entry, so a stop takes effect inside
     * the current directory.
     */
    private void walk(File file, List<FileEntry> batch, FileEntriesCallback callback, float progress) {
        if (stopped) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    walk(child, batch, callback, progress);
                }
            }
        } else if (FileTypeDetector.detect(file.getPath(), FileFormat.values()) != null) {
            batch.add(new FileEntry(file, typeOf(file)));
            if (batch.size() >= BATCH) {
                // Sends a copy because batch is cleared and refilled right after.
                callback.onProgress(new ArrayList<>(batch), progress);
                batch.clear();
            }
        }
    }

    /**
     * Checks ancestors from the nearest upward and stops before root, and the first match wins:
     * /sdcard/Pictures/.old/trip/a.jpg is DELETED because of .old, while a file directly in the
     * recovery folder is RECOVERED even if a higher folder is hidden.
     */
    private ScanResultType typeOf(File file) {
        File recovered = PictureSelection.getRecoveryDir();
        for (File dir = file.getParentFile(); dir != null && !dir.equals(root); dir = dir.getParentFile()) {
            // File.equals compares path strings, so both paths must be written the same way to
            // match.
            if (dir.equals(recovered)) {
                return ScanResultType.RECOVERED;
            }
            String name = dir.getName().toLowerCase(Locale.ROOT);
            if (name.startsWith(".")) {
                return ScanResultType.DELETED;
            }
            for (String deleted : DELETED_DIRS) {
                if (name.contains(deleted)) {
                    return ScanResultType.DELETED;
                }
            }
        }
        return ScanResultType.NORMAL;
    }

    /**
     * 停止扫描并等待扫描线程结束
     */
    public void shutdown() {
        stopped = true;
        Thread t = worker;
        // Joining from the worker itself, for example inside a callback, would wait forever, so
        // that case returns at once.
        if (t != null && t != Thread.currentThread()) {
            try {
                t.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag so callers can still see it.
                Thread.currentThread().interrupt();
            }
        }
    }

    public void shutdownAsync() {
        // Returns at once; callbacks can still arrive until the worker next checks the flag, and
        // onFinish always follows.
        stopped = true;
    }

    public enum ScanResultType {
        NORMAL, DELETED, RECOVERED
    }

    public interface ScanCallback {
        void onComplete();

        void onStopped();

        void onProgress(List<FileEntry> entries, float progress);

        void onError(int code, String message);
    }

    public interface FileEntriesCallback {
        void onStart();

        void onProgress(List<FileEntry> entries, float progress);

        void onError(int code, String message);

        void onFinish();
    }

    /**
     * 扫描到的一个图片文件
     */
    public static class FileEntry {
        private final File file;
        private final ScanResultType type;
        /**
         * Stays false until load runs; volatile so a load done on another thread is seen.
         */
        private volatile boolean valid;

        public FileEntry(File file, ScanResultType type) {
            this.file = file;
            this.type = type;
        }

        public File getFile() {
            return file;
        }

        public String getLabel() {
            return null;
        }

        /**
         * Looks only at the file's own name; hidden folders are handled through the scan type.
         */
        public boolean isHidden() {
            return file.getName().startsWith(".");
        }

        /**
         * 已恢复的照片不需要再检查
         */
        public boolean isChecked() {
            return type == ScanResultType.RECOVERED;
        }

        public boolean isDeleted() {
            return type == ScanResultType.DELETED;
        }

        /**
         * 监控只关心普通照片
         */
        public boolean isIgnored() {
            // A file with a hidden name is excluded even when its type is NORMAL.
            return isHidden() || type != ScanResultType.NORMAL;
        }

        public boolean isValid() {
            return valid;
        }

        public ScanResultType getType() {
            return type;
        }

        /**
         * 解码图片尺寸检查是否完好；完好的普通照片记入监控记录
         */
        public void load() {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // A bounds-only decode reads the size without allocating pixels; an unreadable file
            // leaves both sizes non-positive.
            BitmapFactory.decodeFile(file.getPath(), options);
            valid = options.outWidth > 0 && options.outHeight > 0;
            if (valid && !isIgnored()) {
                com.special.picturerecovery.database.FileRecord record = new com.special.picturerecovery.database.FileRecord();
                record.path = file.getAbsolutePath();
                record.time = file.lastModified();
                record.type = FileRecordStore.TYPE_PHOTO;
                // Each call adds a record again for a valid normal file.
                FileRecordStore.getInstance().add(record);
            }
        }
    }
}
