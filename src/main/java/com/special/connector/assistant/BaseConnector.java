/*
 * Base for out-of-scene show tasks. show forwards directly to the subclass's requestAd, and the
 * index and callback set by the caller are kept so subclasses can use them.
 */
package com.special.connector.assistant;

import android.content.Context;

/**
 * 站外场景任务基类：show() 交给 requestAd()
 */
public abstract class BaseConnector implements IOutSceneShowTask {

    /**
     * Protected so subclasses can call the callback directly; it stays null until setCallback
     * runs.
     */
    protected LaunchCallback adCallback;
    private int index;

    @Override
    public boolean show(Context context, int reason) {
        return requestAd(context, reason);
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void setCallback(LaunchCallback callback) {
        adCallback = callback;
    }

    public int getIndex() {
        return index;
    }

    public abstract boolean requestAd(Context context, int reason);
}
