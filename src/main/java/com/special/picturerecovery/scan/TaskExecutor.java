/*
 * Runs batches of FileEntry objects on a fixed pool of non-daemon threads and reports progress
 * through a ScanListener. submitScan wraps each batch in a ScanTask and records its Future under
 * the first entry's absolute path. The task reports the raw batch through onPartial, loads each
 * entry, passes the valid ones to onResult and drops its Future. shutdownAsync lets queued work
 * finish on a separate thread before onComplete, while cancelAll interrupts work and clears a
 * record store cache. setListener must come before submitScan on a shut-down pool, which calls the
 * listener directly.
 */
package com.special.picturerecovery.scan;

import android.content.Context;
import android.util.Log;

import com.special.utils.DebugLog;
import com.special.picturerecovery.StringDecryptor;
import com.special.picturerecovery.FileEntries.FileEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskExecutor {

    private final ExecutorService executor;
    private final int poolSize;
    /**
     * Set by the shutdown thread once the pool has drained; after that, cancelAll does nothing.
     */
    private boolean terminated = false;

    private Context appContext;
    private ScanListener listener;
    /**
     * Two batches that start with the same file share a key, so the later Future replaces the
     * earlier one here.
     */
    private Map<String, Future<?>> pendingTasks;

    /**
     * Each pool thread reuses one list for valid entries. That same list is handed to onResult and
     * is cleared when the thread starts its next task, so a listener must copy it to keep the
     * contents.
     */
    private ThreadLocal<List<FileEntry>> localLists = new ThreadLocal<List<FileEntry>>() {
        @Override
        protected List<FileEntry> initialValue() {
            return createList();
        }

        protected List<FileEntry> createList() {
            return new ArrayList<>();
        }
    };

    public TaskExecutor(Context context) {
        this.poolSize = defaultPoolSize();
        this.executor = Executors.newFixedThreadPool(poolSize, new NamedThreadFactory());
        this.appContext = context.getApplicationContext();
        pendingTasks = new ConcurrentHashMap<>();
    }

    public synchronized void submitScan(List<FileEntry> item) {
        // After shutdown the batch is rejected through onError; a null listener here throws
        // NullPointerException.
        if (executor.isShutdown()) {
            listener.onError(new Exception(StringDecryptor.decrypt("")));
            return;
        }
        // Null or empty batches are ignored.
        if (item != null && item.size() > 0) {
            DebugLog.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            Future<?> future = executor.submit(new ScanTask(item));
            // key是文件，所以这里要用第一个文件作为key来记录
            try {
                pendingTasks.put(item.get(0).getFile().getAbsolutePath(), future);
            } catch (Exception e) {

            }
        }
    }

    public synchronized void shutdownAsync() {
        if (!executor.isShutdown()) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // shutdown refuses new work but lets queued tasks run. Waiting Long.MAX_VALUE
                    // seconds in effect blocks until they all finish, so onComplete follows the
                    // last result.
                    executor.shutdown();
                    try {
                        if (!executor.awaitTermination(Long.MAX_VALUE, TimeUnit.SECONDS)) {
                            Log.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Also reached after an interrupted wait, so onComplete can then fire while
                    // tasks are still running.
                    terminated = true;
                    if (listener != null) {
                        listener.onComplete();
                    }
                }
            }.start();
        }
    }

    public void cancelAll() {
        if (!terminated) {
            // shutdownNow drops queued tasks and interrupts running ones; cancelling each tracked
            // Future also covers tasks that were already dequeued.
            executor.shutdownNow();
            for (Map.Entry<String, Future<?>> entry : pendingTasks.entrySet()) {
                Future future = entry.getValue();
                if (future != null) {
                    future.cancel(true);
                }
            }
            FileRecordStore.getInstance().clearCache();
        }
    }

    public void setListener(ScanListener listener) {
        this.listener = listener;
    }

    public interface ScanListener {
        void onComplete();

        void onError(Exception exception);

        void onResult(List<FileEntry> items);

        void onPartial(List<FileEntry> items);
    }

    private class ScanTask implements Runnable {

        private List<FileEntry> files;

        ScanTask(List<FileEntry> files) {
            this.files = files;
        }

        @Override
        public void run() {
            if (listener != null) {
                // The listener sees the unloaded batch before any entry is loaded.
                listener.onPartial(files);
            }
            List<FileEntry> list = localLists.get();
            list.clear();
            for (FileEntry file : files) {
                // load runs on the pool thread, and validity is checked only afterwards.
                file.load();
                if (file.isValid()) {
                    list.add(file);
                }
            }
            DebugLog.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + list.size());
            // A batch with no valid entries produces no onResult call.
            if (listener != null && list.size() > 0) {
                listener.onResult(list);
            }

            try {
                // Removes the Future under the same first-path key that submitScan used, so
                // tracking ends when the task finishes normally.
                pendingTasks.remove(files.get(0).getFile().getAbsolutePath());
            } catch (Exception e) {}
        }
    }

    private static int defaultPoolSize() {
        // Always yields 2. With 8 cores, max(4, 2) is 4 and min(2, 4) is 2; with 1 core, max(0, 2)
        // is 2.
        return Math.min(2, Math.max(Runtime.getRuntime().availableProcessors() / 2, 2));
    }

    private static class NamedThreadFactory implements ThreadFactory {

        private static final AtomicInteger poolNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;

        NamedThreadFactory() {
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
            namePrefix = StringDecryptor.decrypt("") + poolNumber.getAndIncrement() + StringDecryptor.decrypt("");
        }

        @Override
        public Thread newThread(Runnable r) {
            // Stack size 0 asks for the platform default. Names join a per-factory pool number
            // with a per-thread counter.
            Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
            // Non-daemon threads keep the process alive until the pool is shut down, and they run
            // one step below normal priority.
            t.setDaemon(false);
            t.setPriority(Thread.NORM_PRIORITY - 1);
            return t;
        }
    }
}
