package com.special.connector.assistant;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 助手（ARouter 服务接口）；调用方用的名字转到实现的方法上
 */
public interface IAssistantProvider extends IProvider {

    void onCheckRequested(int triggerType);

    void onActivityResumed(Activity activity);

    boolean isAllowed(int module, int scene, String stub);

    void onLaunchReported();

    void onVideoActivity(Activity activity, int moduleCode, int scene);

    void onAssistantLaunch(Context context, int targetSceneId);

    void onSceneRequested(Activity activity, int sceneId);

    default void openAssistant() {
        onLaunchReported();
    }

    default void startAssistant(Context context, int clickType, int taskId) {
        onVideoActivity(context instanceof Activity ? (Activity) context : null, clickType, taskId);
    }

    default void handleEvent(int code) {
        onCheckRequested(code);
    }
}
