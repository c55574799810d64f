/*
 * Holds the file records of one category and turns them into grid entries on request. submit and
 * remove edit the record list without duplicates. loadItems clears the results list, lets onLoad
 * fill it, then returns a copy; onLoad is the hook a subclass can replace to build grouped entries
 * from the nested header types. All record access goes through synchronized methods, so one
 * instance can be shared between threads.
 */
package com.special.picturerecovery.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * 一个分类（标签页）的记录，按模式生成网格条目
 */
public class BaseTask {

    protected final ExecutorService executor;
    /**
     * Scratch list that onLoad fills. It is only touched inside the synchronized loadItems, which
     * hands out a copy.
     */
    protected final List<FileType> results = new ArrayList<>();
    protected final GroupHeader groupHeader = new GroupHeader();
    private final List<FileRecord> records = new ArrayList<>();
    public int taskType;

    public BaseTask(ExecutorService executor) {
        this.executor = executor;
    }

    public synchronized void submit(FileRecord record) {
        // Duplicates are found with equals, so submitting the same record twice keeps a single
        // entry.
        if (!records.contains(record)) {
            records.add(record);
        }
    }

    public synchronized void remove(FileRecord record) {
        records.remove(record);
    }

    public synchronized int getCount() {
        return records.size();
    }

    public synchronized List<FileType> loadItems(Context context, int picture, boolean showCacheTitle) {
        results.clear();
        onLoad(context, picture, showCacheTitle);
        return new ArrayList<>(results);
    }

    /**
     * 默认：全部记录，新的在前
     */
    protected void onLoad(Context context, int picture, boolean showCacheTitle) {
        List<FileRecord> sorted = new ArrayList<>(records);
        // Sorts a copy in descending natural order, which requires the records to be mutually
        // comparable.
        Collections.sort(sorted, Collections.reverseOrder());
        results.addAll(sorted);
    }

    /**
     * 分组间隔，flag 为高度（像素）
     */
    public static class GroupHeader extends FileType {
        public int type;
        public int flag;

        GroupHeader() {
            viewType = 3;
            spanSize = 4;
        }
    }

    /**
     * 分组标题，flag 为是否展开
     */
    public static class SectionHeader extends FileType {
        public int code;
        /**
         * The grid adapter flips this when the header row is clicked.
         */
        public boolean flag;

        SectionHeader() {
            viewType = 2;
            spanSize = 4;
        }

        public String getTitle() {
            return ErrorMessages.getErrorMessage(code);
        }
    }

    /**
     * 带标题码的分组
     */
    public static class CodedTask {
        /**
         * Each group owns its header row, whose title code is set through setCode.
         */
        public final SectionHeader header = new SectionHeader();
        protected final List<FileRecord> items = new ArrayList<>();

        public CodedTask(int code) {
            setCode(code);
        }

        public void setCode(int code) {
            header.code = code;
        }

        public List<FileRecord> getItems() {
            // Returns the live list, not a copy, so a caller's changes affect the group.
            return items;
        }

        public void submit(FileRecord record) {
            if (!items.contains(record)) {
                items.add(record);
            }
        }

        public void remove(FileRecord record) {
            items.remove(record);
        }
    }
}
