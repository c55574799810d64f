/*
 * Base for pages that host ads; prepareForAd forwards to onUiHideAnimation, which subclasses
 * override and which does nothing here.
 */
package com.special.base.activity;

import androidx.fragment.app.FragmentActivity;

/**
 * 会在其上播放插屏/视频广告的页面基类
 */
public class VideoBaseActivity extends FragmentActivity {

    /** 广告即将展示：收起页面上的动画 */
    public void prepareForAd() {
        onUiHideAnimation();
    }

    public void onUiHideAnimation() {
    }
}
