/*
 * Coordinates a background watch for recently modified files. start creates a FileEntries scan
 * whose progress batches are filtered to recent entries that are not ignored and passed to a
 * TaskExecutor, whose callbacks decide when to stop. Monitoring ends when the executor completes
 * or when FileRecordStore holds at least eight existing files in any one age range. Either way the
 * scheduler stops both workers, clears the store and stores an interval of 0. Nothing starts
 * unless the feature setting reads 1, which is also its default.
 */
package com.special.picturerecovery.scan;

import android.content.Context;
import android.util.Log;

import com.special.common.config.AppSettings;
import com.special.picturerecovery.FileEntries;
import com.special.picturerecovery.StringDecryptor;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ScanScheduler {

    private static String tag = StringDecryptor.decrypt("");
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile ScanScheduler instance;

    /**
     * Set by start and cleared by stop; onResult checks it so results arriving after stop are
     * ignored.
     */
    private AtomicBoolean running = new AtomicBoolean(false);
    private TaskExecutor monitor;
    private FileEntries fileScanner;

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static ScanScheduler getInstance() {
        if (instance == null) {
            synchronized (ScanScheduler.class) {
                if (instance == null) {
                    instance = new ScanScheduler();
                }
            }
        }
        return instance;
    }

    /**
     * 开始扫描
     *
     * @param context 上下文
     */
    public void start(final Context context) {
        // A disabled feature returns before any worker is created or the running flag is set.
        if (!isEnabled()) return;

        running.set(true);

        // Each start builds a new executor and scanner and overwrites these fields, so stop acts
        // on the pair created last.
        monitor = new TaskExecutor(context);
        monitor.setListener(new TaskExecutor.ScanListener() {
            @Override
            public void onPartial(List<FileEntries.FileEntry> results) {
            }

            @Override
            public void onResult(List<FileEntries.FileEntry> results) {

                if (!isRunning()) return;

                // Checks the whole store rather than this batch, so records build up across calls
                // until one age range reaches eight files.
                if (hasEnoughOldFiles()) {
                    Log.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    stop();
                    // The store is cleared and the interval reset only after stop has turned off
                    // both workers.
                    FileRecordStore.getInstance().clear();
                    setInterval(0);
                }
            }


            @Override
            public void onComplete() {
                Log.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                stop();
                FileRecordStore.getInstance().clear();
                setInterval(0);
            }

            @Override
            public void onError(Exception e) {
            }
        });

        fileScanner = new FileEntries(context);
        fileScanner.setCallback(new FileEntries.FileEntriesCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(List<FileEntries.FileEntry> list, float progress) {
                // Filters into a new list, so the list passed in by the scanner is not modified.
                List<FileEntries.FileEntry> results = new ArrayList<>();
                for (FileEntries.FileEntry it : list) {
                    if (!it.isIgnored()) {
                        results.add(it);
                    }
                }

                // 只监控最近的文件
                for (Iterator<FileEntries.FileEntry> iterator = results.iterator(); iterator.hasNext(); ) {
                    FileEntries.FileEntry it = iterator.next();
                    if (it.getFile() != null) {
                        // Entries with no File are dropped too, which keeps getFile() non-null for
                        // the logging and the submit below.
                        long interval = System.currentTimeMillis() - it.getFile().lastModified();
                        if (!AgeBuckets.isRecent(interval)) {
                            iterator.remove();
                        }
                    } else {
                        iterator.remove();
                    }
                }

                // Only non-empty batches reach the executor, so a batch that is all old or all
                // ignored creates no work.
                if (!results.isEmpty()) {
                    for (FileEntries.FileEntry it : results) {
                        Log.d(StringDecryptor.decrypt(""), new Date(it.getFile().lastModified()).toString());
                    }
                    Log.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + results.size() + StringDecryptor.decrypt(""));

                    // 提交监控任务
                    monitor.submitScan(results);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 是否监控中
     *
     * @return true 已经开启 false 否
     */
    public boolean isRunning() {
        return running.get();
    }

    /**
     * 停止监控
     */
    public void stop() {
        // The flag check makes repeated calls no-ops, so shutdownAsync and cancelAll run once per
        // start.
        if (running.get()) {
            running.set(false);

            if (fileScanner != null) {
                fileScanner.shutdownAsync();
            }

            if (monitor != null) {
                monitor.cancelAll();
            }
        }
    }

    /**
     * 功能是否开启
     *
     * @return true 开启 false 关闭
     */
    private boolean isEnabled() {
        return isFeatureEnabled();
    }

    /**
     * 是否存在一定量的旧文件
     *
     * @return false 不足 true 达到
     */
    private boolean hasEnoughOldFiles() {
        // Sorts every existing stored path into the same two age chains that RecentFileCache uses
        // and reports true once any single range holds 8 or more files. For example, 8 files in
        // week gives true, while 7 in week and 7 in day gives false.
        List<String> paths = FileRecordStore.getInstance().getPaths();

        if (paths != null && !paths.isEmpty()) {

            List<File> hour = new ArrayList<>();
            List<File> day = new ArrayList<>();
            List<File> week = new ArrayList<>();
            List<File> month = new ArrayList<>();
            List<File> half_year = new ArrayList<>();
            List<File> year = new ArrayList<>();
            List<File> two_year = new ArrayList<>();
            List<File> more_year = new ArrayList<>();

            for (String it : paths) {
                File f = new File(it);
                if (f.exists()) {
                    long interval = System.currentTimeMillis() - f.lastModified();
                    // A modification time at or after now gives an interval of 0 or less, so that
                    // file counts toward no range.
                    if (interval <= 0L) {
                        continue;
                    }

                    if (AgeBuckets.isWithinHour(interval)) {
                        hour.add(f);
                    } else if (AgeBuckets.isWithinDay(interval)) {
                        day.add(f);
                    } else if (AgeBuckets.isWithinWeek(interval)) {
                        week.add(f);
                    } else if (AgeBuckets.isWithinMonth(interval)) {
                        month.add(f);
                    }

                    if (AgeBuckets.isWithinHalfYear(interval)) {
                        half_year.add(f);
                    } else if (AgeBuckets.isWithinYear(interval)) {
                        year.add(f);
                    } else if (AgeBuckets.isWithinTwoYears(interval)) {
                        two_year.add(f);
                    } else if (AgeBuckets.isOlderThanTwoYears(interval)) {
                        more_year.add(f);
                    }
                }
            }

            // Each threshold is checked against its own range; because the chains overlap, one
            // file can count toward two of them.
            if (hour.size() >= 8) {
                return true;
            }

            if (day.size() >= 8) {
                return true;
            }

            if (week.size() >= 8) {
                return true;
            }

            if (month.size() >= 8) {
                return true;
            }

            if (half_year.size() >= 8) {
                return true;
            }

            if (year.size() >= 8) {
                return true;
            }

            if (two_year.size() >= 8) {
                return true;
            }

            if (more_year.size() >= 8) {
                return true;
            }
        }

        return false;
    }

    /**
     * 功能是否开启
     *
     * @return true 开启 false 关闭
     */
    public static boolean isFeatureEnabled() {
        // A missing value defaults to 1, so the feature is on unless some other value has been
        // stored.
        return AppSettings.getInstance().getInt(StringDecryptor.decrypt(""), 1) == 1;
    }

    /**
     * 设置监控间隔时间
     *
     * @param interval 间隔时间
     */
    public static void setInterval(int interval) {
        // Both the eight-file stop in onResult and onComplete write 0 here.
        AppSettings.getInstance().putInt(StringDecryptor.decrypt(""), interval);
    }
}
