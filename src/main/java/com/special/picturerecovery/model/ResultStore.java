/*
 * Builds the non-photo grid entries and reads page state back from the hosting screen. The
 * constructor casts its context to ScanHost, and scan settings, display mode and tab are read live
 * from it. toItems puts one reused header entry before the given entries. Each state method
 * returns a one-element list holding a full-width StateItem whose message is looked up by its
 * code.
 */
package com.special.picturerecovery.model;

import android.content.Context;

import com.special.picturerecovery.ScanHost;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面状态条目：头部、占位，以及当前分类和显示模式
 */
public class ResultStore {

    private final ScanHost host;
    /**
     * A single header is reused; toItems clears its items before loading the new top entries.
     */
    private final ScanResultHolder header = new ScanResultHolder();
    private int pendingCount;

    public ResultStore(Context context) {
        // Throws ClassCastException if the context does not implement ScanHost.
        this.host = (ScanHost) context;
    }

    public ScanSettings getResults() {
        return host.getItems();
    }

    public List<FileType> getErrorItems() {
        return stateItems(StateItem.ERROR);
    }

    /**
     * 没有存储权限
     */
    public List<FileType> getDoneItems() {
        return stateItems(StateItem.NO_PERMISSION);
    }

    public List<FileType> getEmptyItems() {
        return stateItems(StateItem.EMPTY);
    }

    /**
     * 扫描结束，没有找到
     */
    public List<FileType> getCancelledItems() {
        return stateItems(StateItem.FINISHED);
    }

    public List<FileType> toItems(List<FileType> items) {
        header.items.clear();
        header.loadTop(items);
        List<FileType> list = new ArrayList<>();
        list.add(header);
        list.addAll(items);
        return list;
    }

    public void setPendingCount(int count) {
        pendingCount = count;
    }

    /**
     * @param state 0 未在扫描，1 扫描照片，2 检查已删除照片
     */
    public void setScanState(int state) {
        // The scan state is kept in the header entry's page field.
        header.page = state;
    }

    /**
     * 显示模式（1、2、5），见 ScanSettings.scanDepth
     */
    public int getDisplayMode() {
        // This is the same scanDepth field that TaskTimer uses as its countdown length in seconds.
        return host.getItems().scanDepth;
    }

    /**
     * 当前分类 1-4
     */
    public int getSelectedTab() {
        return host.getSelectedTab();
    }

    private List<FileType> stateItems(int state) {
        List<FileType> list = new ArrayList<>();
        list.add(new StateItem(state));
        return list;
    }

    /**
     * 占位条目
     */
    public static class StateItem extends FileType {
        public static final int ERROR = 1001;
        public static final int NO_PERMISSION = 1002;
        public static final int EMPTY = 1003;
        public static final int FINISHED = 2000;

        public final int state;

        StateItem(int state) {
            this.state = state;
            // The grid adapter has no case of its own for view type 7, so it falls to the state
            // layout; span 4 fills a whole row.
            viewType = 7;
            spanSize = 4;
        }

        public String getMessage() {
            return ErrorMessages.getErrorMessage(state);
        }
    }
}
