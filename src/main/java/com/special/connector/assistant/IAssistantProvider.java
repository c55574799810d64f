/*
 * Assistant module's ARouter service. The three default methods are aliases: startAssistant calls
 * onVideoActivity, handleEvent calls onCheckRequested, and openAssistant calls onLaunchReported.
 * Implementers therefore supply only the abstract methods.
 */
package com.special.connector.assistant;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 助手模块对外服务
 */
public interface IAssistantProvider extends IProvider {

    void onCheckRequested(int triggerType);

    void onActivityResumed(Activity activity);

    /**
     * Permission check for a module, a scene and a stub string.
     */
    boolean isAllowed(int module, int scene, String stub);

    void onLaunchReported();

    void onVideoActivity(Activity activity, int moduleCode, int scene);

    void onAssistantLaunch(Context context, int targetSceneId);

    void onSceneRequested(Activity activity, int sceneId);

    default void startAssistant(Activity activity, int moduleCode, int scene) {
        onVideoActivity(activity, moduleCode, scene);
    }

    default void handleEvent(int triggerType) {
        onCheckRequested(triggerType);
    }

    default void openAssistant() {
        onLaunchReported();
    }
}
