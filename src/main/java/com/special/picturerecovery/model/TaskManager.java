/*
 * Routes file records into tasks keyed by integer id, creating each task on first use, and reads
 * their item lists back. dispatch always adds a record to task 1, then to exactly one of tasks 2,
 * 3 or 4 according to its deleted and recovered flags. Id 2 is a ScanTask and the rest are plain
 * BaseTasks; all share a fixed pool sized to the CPU count. Async loading and removal run in order
 * on a single-thread executor and report through ResultCallback. After shutdown, both async
 * methods return without running.
 */
package com.special.picturerecovery.model;

import android.content.Context;
import android.util.Log;

import com.special.utils.DebugLog;
import com.special.picturerecovery.StringDecryptor;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 任务管理器
 *
 */
public class TaskManager {


    /**
     * 异步返回回调
     *
     * @param <T>
     */
    public interface ResultCallback<T> {
        void onResult(T item);
    }

    /**
     * A concurrent map, so broadcast's iteration on the worker thread tolerates tasks being added
     * meanwhile.
     */
    private Map<Integer, BaseTask> tasks = new ConcurrentHashMap<>();
    private int cpuCount = getCpuCount();
    private ExecutorService threadPool;
    private ExecutorService singleThreadPool;
    private boolean mPreload;


    public TaskManager(boolean preload) {
        // Core and max sizes both equal the CPU count and the queue is unbounded, so the pool
        // never grows past that and only rejects work after shutdown, where the handler just logs.
        threadPool = new ThreadPoolExecutor(this.cpuCount, this.cpuCount, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new NamedThreadFactory(), new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                DebugLog.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }
        });
        singleThreadPool = Executors.newSingleThreadExecutor();
        mPreload = preload;
    }

    /**
     * 获取CPU数量
     */
    private int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * 分发到默认任务，再按记录状态分发到 2、3 或 4 号任务
     *
     * @param record
     */
    public void dispatch(final FileRecord record) {

        dispatchToTask(1, record);

        // deleted is checked first, so a record that is both deleted and recovered goes to task 2
        // only.
        if (record.deleted) {
            dispatchToTask(2, record);
        } else if (record.recovered) {
            dispatchToTask(3, record);
        } else {
            dispatchToTask(4, record);
        }
    }

    /**
     * Sends the record straight to task 2, bypassing task 1 and the status flags.
     */
    public void dispatchSecondary(final FileRecord record) {
        dispatchToTask(2, record);
    }

    /**
     * 提交任务到 Task
     *
     * @param taskId
     * @param record
     */
    private synchronized void dispatchToTask(int taskId, final FileRecord record) {
        // synchronized makes the get-or-create step atomic, so two dispatches for a new id cannot
        // create two tasks.
        getOrCreateTask(taskId).submit(record);
    }

    private BaseTask getOrCreateTask(int taskId) {
        BaseTask task = tasks.get(taskId);
        if (task == null) {
            if (taskId == 2) {
                // Only id 2 gets the ScanTask with its caches; the constructor's preload flag
                // decides whether it starts loading its quick cache at once.
                task = new ScanTask(threadPool, mPreload);
            } else {
                task = new BaseTask(threadPool);
            }
            task.taskType = taskId;
            tasks.put(taskId, task);
        }

        return task;
    }

    public int countItems(Context context, int taskId) {
        BaseTask task = tasks.get(taskId);
        if (task == null) {
            // Ids that were never dispatched to count as 0.
            return 0;
        }
        return task.getCount();
    }

    /**
     * 默认加载 图片
     *
     * @param context
     * @param taskId
     * @param picture
     */
    public List<FileType> loadItems(Context context, int taskId, int picture) {
        return loadItemsWithFlag(context, taskId, picture, true);
    }

    public List<FileType> loadItemsUncached(Context context, int taskId, int picture) {
        return loadItemsWithFlag(context, taskId, picture, false);
    }

    public synchronized void loadItemsAsync(final Context context, final int taskId, final int picture, final ResultCallback<List<FileType>> callback) {
        if (singleThreadPool.isShutdown()) {
            return;
        }
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Always passes showCacheTitle false, so async results follow the uncached path.
                List<FileType> result = loadItemsUncached(context, taskId, picture);
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }

    /**
     * 加载列表项，任务不存在时返回 null
     *
     * @param context
     * @param taskId
     * @param picture
     */
    public List<FileType> loadItemsWithFlag(Context context, int taskId, int picture, boolean showCacheTitle) {
        BaseTask task = tasks.get(taskId);
        if (task == null) {
            return null;
        }
        return task.loadItems(context, picture, showCacheTitle);
    }

    public synchronized void broadcast(final FileRecord record, final ResultCallback<FileRecord> callback) {
        if (singleThreadPool.isShutdown()) {
            return;
        }
        singleThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Removes the record from every task, including ScanTask's caches, before the
                // callback runs on the same worker thread.
                Iterator<Map.Entry<Integer, BaseTask>> iterator = tasks.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Integer, BaseTask> entry = iterator.next();
                    BaseTask task = entry.getValue();
                    if (task != null) {
                        task.remove(record);
                    }
                }
                if (callback != null) {
                    callback.onResult(record);
                }
            }
        });
    }

    /**
     * 释放资源
     */
    public synchronized void shutdown() {
        if (!threadPool.isShutdown()) {
            // shutdownNow interrupts running work and returns queued tasks that never started;
            // only their count is logged.
            List<Runnable> list = threadPool.shutdownNow();
            if (!list.isEmpty()) {
                Log.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + list.size() + StringDecryptor.decrypt(""));
            }
        }
        if (!singleThreadPool.isShutdown()) {
            singleThreadPool.shutdownNow();
        }
    }

    public static String getTaskName(int tab) {
        // Ids outside 1 to 4 give an empty string.
        if (tab == 1) {
            return StringDecryptor.decrypt("");
        } else if (tab == 2) {
            return StringDecryptor.decrypt("");
        } else if (tab == 3) {
            return StringDecryptor.decrypt("");
        } else if (tab == 4) {
            return StringDecryptor.decrypt("");
        } else {
            return "";
        }
    }

    /**
     * 命名线程工厂
     */
    private static class NamedThreadFactory implements ThreadFactory {
        private static final AtomicInteger poolNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;

        NamedThreadFactory() {
            SecurityManager s = System.getSecurityManager();
            // Threads join the security manager's group when one is installed, and otherwise the
            // creating thread's group.
            group = (s == null) ? Thread.currentThread().getThreadGroup() : s.getThreadGroup();
            // poolNumber is static, so each factory instance gets the next pool number, while
            // thread numbers restart at 1 for each factory.
            namePrefix = StringDecryptor.decrypt("") + poolNumber.getAndIncrement() + StringDecryptor.decrypt("");
        }

        @Override
        public Thread newThread(Runnable r) {
            // Stack size 0 leaves the size to the runtime; daemon status and priority are then
            // reset, so pool threads do not inherit them from the creating thread.
            Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }
}
