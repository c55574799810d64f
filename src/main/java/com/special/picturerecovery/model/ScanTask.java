/*
 * Extends BaseTask with two coded side caches and a list of newly submitted records, and splices
 * them into the list built on load. Each submit queues the record into pendingItems on the
 * executor, skipping duplicates, then passes it on to BaseTask. On load, mode 5 yields a header
 * followed only by the pending records, while modes 1 and 2 first add the quick cache and its
 * header, then defer to BaseTask. Each shared list is guarded by its own monitor, and remove
 * clears a record from all of them as well as from the base task.
 */
package com.special.picturerecovery.model;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.special.picturerecovery.StringDecryptor;
import com.special.picturerecovery.scan.RecentFileCache;
import com.special.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class ScanTask extends BaseTask {

    // 扫描过程中新加入、待展示的
    private final List<FileRecord> pendingItems = new ArrayList<>();

    // 快速恢复缓存
    private final QuickScanTask quickCache = new QuickScanTask(4006);
    // 深度扫描缓存
    private final DeepScanTask deepCache = new DeepScanTask(5015);

    /**
     * @param executor 执行异步加载的线程池
     * @param preload  是否预加载快速恢复缓存
     */
    public ScanTask(ExecutorService executor, boolean preload) {
        super(executor);

        if (preload) {
            // Runs on the executor, so the quick cache may still be empty when the first load
            // happens.
            loadCache();
        }
    }

    // 从两个缓存和待展示列表中同步移除
    @Override
    public void remove(final FileRecord record) {
        super.remove(record);
        synchronized (quickCache) {
            quickCache.remove(record);
        }
        synchronized (deepCache) {
            deepCache.remove(record);
        }
        synchronized (pendingItems) {
            pendingItems.remove(record);
        }
    }

    @Override
    protected void onLoad(Context context, int picture, boolean showCacheTitle) {
        if (picture == 5) {
            synchronized (pendingItems) {
                if (!pendingItems.isEmpty()) {
                    // Type -1 and a 9 dp gap converted to pixels are written to the shared
                    // groupHeader on every mode-5 load; an empty pending list adds nothing, not
                    // even the header.
                    groupHeader.type = -1;
                    groupHeader.flag = DisplayUtils.dpToPx(context, 9.0F);
                    results.add(groupHeader);
                    results.addAll(pendingItems);
                }
            }
        } else {
            if (picture == 1) {
                addCachedItems(results, showCacheTitle);
            } else if (picture == 2) {
                addCachedItems(results, showCacheTitle);
            }
            super.onLoad(context, picture, showCacheTitle);
        }
    }

    @Override
    public synchronized void submit(FileRecord record) {
        addPending(record);
        super.submit(record);
    }

    /**
     * 异步预加载快速恢复缓存
     */
    public void loadCache() {
        if (executor.isShutdown()) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Pair<Integer, List<com.special.picturerecovery.database.FileRecord>> bucket = RecentFileCache.getPreferredBucket();
                if (bucket != null) {
                    synchronized (quickCache) {
                        quickCache.loadPairs(bucket);
                    }
                }
            }
        });
    }

    private void addCachedItems(List<FileType> results, boolean showCacheTitle) {
        synchronized (quickCache) {
            List<FileRecord> cachedItems = quickCache.getItems();
            if (cachedItems != null && !cachedItems.isEmpty()) {
                results.add(quickCache.header);
                // The header is added whenever cached items exist, but the items follow only if
                // the header's flag is set or showCacheTitle is true. With both false, only the
                // header appears.
                if (quickCache.header.flag || showCacheTitle) {
                    results.addAll(cachedItems);
                }
            }
        }
    }

    /**
     * 新加入 item
     *
     * @param record
     */
    public void addPending(final FileRecord record) {
        if (executor.isShutdown()) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (pendingItems) {
                    // contains relies on FileRecord equality, so a record submitted twice is
                    // listed once.
                    if (!pendingItems.contains(record)) pendingItems.add(record);
                    Log.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + pendingItems.size());
                }
            }
        });
    }

    // 快速恢复
    public static class QuickScanTask extends BaseTask.CodedTask {
        public QuickScanTask(int code) {
            super(code);
        }

        public void loadPairs(Pair<Integer, List<com.special.picturerecovery.database.FileRecord>> bucket) {
            // The bucket's first value replaces the code given at construction, such as 4006.
            setCode(bucket.first);
            if (bucket.second != null) {

                for (com.special.picturerecovery.database.FileRecord record : bucket.second) {
                    // Only the path from each database record is carried into the new FileRecord.
                    FileRecord item = FileRecordFactory.createRecord(record.path);
                    items.add(item);
                }
            }
        }
    }

    // 深度扫描
    public static class DeepScanTask extends BaseTask.CodedTask {
        public DeepScanTask(int code) {
            super(code);
        }
    }
}
