/*
 * Implemented by the recovery page so other code can reach its context, scan settings, current tab
 * and state-change callback; ResultStore casts its context to this type.
 */
package com.special.picturerecovery;

import android.content.Context;

import com.special.picturerecovery.model.ScanSettings;

/**
 * 照片恢复页面的视图接口
 */
public interface ScanHost {
    Context getContext();

    ScanSettings getItems();

    void onStateChanged(int state);

    /**
     * 当前分类（1 全部、2 已删除、3 已恢复、4 其他）
     */
    int getSelectedTab();
}
