/*
 * Out-of-scene show task: show takes a context and a reason code, and the caller sets its index
 * and callback.
 */
package com.special.connector.assistant;

import android.content.Context;

/**
 * 站外场景展示任务
 */
public interface IOutSceneShowTask {

    boolean show(Context context, int reason);

    void setIndex(int index);

    void setCallback(LaunchCallback callback);
}
