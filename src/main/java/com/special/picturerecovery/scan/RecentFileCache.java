/*
 * Groups stored file records by how long ago each file was last modified and hands out one group
 * at a time. getPreferredBucket calls refresh, which rebuilds the shared static buckets map from
 * FileRecordStore unless the map holds data and was built within the last minute. It then returns
 * either the bucket whose key matches a stored preference or the first bucket in insertion order.
 * Both methods are synchronized on the class, so a rebuild cannot interleave with a read.
 */
package com.special.picturerecovery.scan;

import android.util.Pair;

import com.special.picturerecovery.StringDecryptor;
import com.special.picturerecovery.database.FileRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RecentFileCache {

    /**
     * Holds a preferred bucket key as a String, which getPreferredBucket parses and replaces with
     * 0 when it is absent or not a number.
     */
    private static final Map<String, Object> settings = new HashMap<>();
    /**
     * Epoch milliseconds of the last rebuild that produced at least one bucket; 0 means none yet,
     * which isFresh treats as stale.
     */
    private static long lastRefresh = 0L;
    /**
     * Keyed by the codes 4007 to 4014, from the hour range to the over-two-years range; insertion
     * order decides which bucket the fallback returns.
     */
    private static final LinkedHashMap<Integer, List<FileRecord>> buckets = new LinkedHashMap<>();

    /**
     * 获取一个桶
     *
     * @return 一个装满文件的桶
     */
    public static synchronized Pair<Integer, List<FileRecord>> getPreferredBucket() {
        refresh();

        if (buckets.isEmpty()) return null;

        // 0 matches none of the codes 4007 to 4014, so without a parseable preference the lookup
        // misses and the loop below returns the first entry.
        int type = 0;
        String value = (String) settings.get(StringDecryptor.decrypt(""));
        if (value != null) {
            try {
                type = Integer.valueOf(value);
            } catch (Exception ignored) {
            }
        }

        List<FileRecord> fileRecords = buckets.get(type);
        if (fileRecords != null) {
            return new Pair<>(type, fileRecords);
        }

        // Returns the first entry in insertion order: 4007 when the hour list is non-empty,
        // otherwise the next range that has files.
        for (Map.Entry<Integer, List<FileRecord>> it : buckets.entrySet()) {
            return new Pair<>(it.getKey(), it.getValue());
        }

        return null;
    }

    /**
     * 刷新
     */
    private static synchronized void refresh() {
        // Reuses the cache only when the last successful rebuild is under a minute old and there
        // is something to serve; an empty map forces a rescan on every call.
        if (isFresh(lastRefresh) && !buckets.isEmpty()) return;
        buckets.clear();

        Map<String, FileRecord> records = FileRecordStore.getInstance().getRecords();
        if (records != null && !records.isEmpty()) {

            List<FileRecord> hour = new ArrayList<>();
            List<FileRecord> day = new ArrayList<>();
            List<FileRecord> week = new ArrayList<>();
            List<FileRecord> month = new ArrayList<>();
            List<FileRecord> half_year = new ArrayList<>();
            List<FileRecord> year = new ArrayList<>();
            List<FileRecord> two_year = new ArrayList<>();
            List<FileRecord> more_year = new ArrayList<>();

            for (FileRecord it : records.values()) {
                // Records whose file no longer exists are dropped, so a deleted file leaves the
                // buckets at the next rebuild.
                File curFile = new File(it.path);
                if (curFile.exists()) {
                    long interval = System.currentTimeMillis() - curFile.lastModified();

                    // The short ranges and the long ranges are two independent chains, so one
                    // record can land in one bucket from each chain.
                    if (AgeBuckets.isWithinHour(interval)) {
                        hour.add(it);
                    } else if (AgeBuckets.isWithinDay(interval)) {
                        day.add(it);
                    } else if (AgeBuckets.isWithinWeek(interval)) {
                        week.add(it);
                    } else if (AgeBuckets.isWithinMonth(interval)) {
                        month.add(it);
                    }

                    if (AgeBuckets.isWithinHalfYear(interval)) {
                        half_year.add(it);
                    } else if (AgeBuckets.isWithinYear(interval)) {
                        year.add(it);
                    } else if (AgeBuckets.isWithinTwoYears(interval)) {
                        two_year.add(it);
                    } else if (AgeBuckets.isOlderThanTwoYears(interval)) {
                        more_year.add(it);
                    }
                }
            }

            // Empty lists are left out, so every bucket handed out holds at least one record.
            synchronized (buckets) {
                buckets.clear();
                if (!hour.isEmpty()) {
                    buckets.put(4007, hour);
                }
                if (!day.isEmpty()) {
                    buckets.put(4008, day);
                }
                if (!week.isEmpty()) {
                    buckets.put(4009, week);
                }
                if (!month.isEmpty()) {
                    buckets.put(4010, month);
                }
                if (!half_year.isEmpty()) {
                    buckets.put(4011, half_year);
                }
                if (!year.isEmpty()) {
                    buckets.put(4012, year);
                }
                if (!two_year.isEmpty()) {
                    buckets.put(4013, two_year);
                }
                if (!more_year.isEmpty()) {
                    buckets.put(4014, more_year);
                }
            }

            // With nothing to store, lastRefresh is left as it was and sorting is skipped, so the
            // next call rescans.
            if (buckets.isEmpty()) {
                return;
            }

            lastRefresh = System.currentTimeMillis();

            for (List<FileRecord> files : buckets.values()) {
                // Each bucket is sorted in place by ascending priority; getPreferredBucket returns
                // these same list objects, so callers see the sorted order.
                Collections.sort(files, new Comparator<FileRecord>() {
                    @Override
                    public int compare(FileRecord o1, FileRecord o2) {
                        return o1.priority - o2.priority;
                    }
                });
            }
        }

    }

    /**
     * 判断是否更新
     *
     * @param timestamp 时间戳
     * @return true 更新 false 否
     */
    private static boolean isFresh(long timestamp) {
        // With the one-minute window the limit is 60,000 ms: a rebuild at time t stays fresh up to
        // t + 59,999 ms, and a timestamp of 0 is never fresh.
        return timestamp != 0 && (System.currentTimeMillis() - timestamp) < getCacheWindowMinutes() * 60 * 1000;
    }

    /**
     * 获取刷新间隔
     *
     * @return 间隔
     */
    private static long getCacheWindowMinutes() {
        // Fixed at one minute; isFresh converts it to milliseconds.
        return 1;
    }
}
