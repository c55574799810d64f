/*
 * Receives a task's outcome: onSceneShown when a task shows, and tryShowScene to try the task at
 * an index. onComplete forwards to onSceneShown; onLaunch and onResult both forward to
 * tryShowScene.
 */
package com.special.connector.assistant;

import android.content.Context;

/**
 * 场景任务的结果回调：展示成功，或交给下一个任务
 */
public interface LaunchCallback {

    void onSceneShown(IOutSceneShowTask current);

    void tryShowScene(Context context, int reason, int index);

    default void onComplete(IOutSceneShowTask current) {
        onSceneShown(current);
    }

    default void onLaunch(Context context, int reason, int index) {
        tryShowScene(context, reason, index);
    }

    default void onResult(Context context, int reason, int index) {
        tryShowScene(context, reason, index);
    }
}
