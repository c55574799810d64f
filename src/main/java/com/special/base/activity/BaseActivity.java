/*
 * Tracks whether a full-screen ad covers the page; isHomeVisible reports the inverse of the flag
 * that pauseForAd and resumeAfterAd set.
 */
package com.special.base.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 应用内页面的基类
 */
public class BaseActivity extends AppCompatActivity {
    private boolean pausedForAd;

    protected boolean isHomeVisible() {
        return !pausedForAd;
    }

    /** 全屏广告盖住页面 */
    protected void pauseForAd(boolean visible) {
        pausedForAd = visible;
    }

    /**
     * The argument is inverted here, so resumeAfterAd(true) clears the flag and isHomeVisible
     * returns true again.
     */
    protected void resumeAfterAd(boolean visible) {
        pausedForAd = !visible;
    }
}
