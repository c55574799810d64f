package com.special.connector.assistant;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 助手（ARouter 服务接口）
 */
public interface IAssistantProvider extends IProvider {

    void openAssistant();

    void startAssistant(Context context, int clickType, int taskId);

    void handleEvent(int code);
}
