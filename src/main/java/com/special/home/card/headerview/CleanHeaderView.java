/*
 * Binds the junk-clean header to this module's resources. Each override returns one fixed layout
 * or view id from R, answering a getter declared by JunkMainHeaderView, and nothing is computed at
 * run time. The getter names must match the parent's spelling exactly, as in
 * getMainHeaderCleanReaourceId, or @Override will not compile.
 */
package com.special.home.card.headerview;

import android.content.Context;

import com.special.home.R;

/**
 * 垃圾清理头部：各样式共用的布局
 */
public class CleanHeaderView extends JunkMainHeaderView {

    public CleanHeaderView(Context context) {
        super(context);
    }

    @Override
    public int getMainHeaderCleanReaourceId() {
        return R.layout.layout_main_header_clean;
    }

    @Override
    public int getHeaderMainLayoutId() {
        return R.id.header_main_layout;
    }

    @Override
    public int getGarbageCleanedLottiId() {
        return R.id.lottie_garbage_cleaned;
    }

    @Override
    public int getGarbageUnCleanLottiId() {
        return R.id.lottie_garbage_unclean;
    }

    @Override
    public int getCleanedTextId() {
        return R.id.tv_cleaned_size;
    }

    @Override
    public int getCleanedUnitId() {
        return R.id.tv_cleaned_unit;
    }

    @Override
    public int getPromoteTextId() {
        return R.id.prompt_text;
    }

    @Override
    public int getButtonWarningLottiId() {
        return R.id.btn_junk_warning;
    }

    @Override
    public int getCleanedButtonLottiId() {
        return R.id.btn_junk_cleaned;
    }
}
