package com.special.base.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity 基类；广告全屏展示期间记录页面是否被挡住
 */
public class BaseActivity extends AppCompatActivity {
    private boolean pausedForAd;

    protected boolean isHomeVisible() {
        return !pausedForAd;
    }

    protected void pauseForAd(boolean visible) {
        pausedForAd = visible;
    }

    protected void resumeAfterAd(boolean visible) {
        pausedForAd = !visible;
    }
}
