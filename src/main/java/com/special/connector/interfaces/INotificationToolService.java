/*
 * Notification-bar tool service that offers initService with a context, and startService.
 */
package com.special.connector.interfaces;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 通知栏工具
 */
public interface INotificationToolService extends IProvider {

    void initService(Context context);

    void startService();
}
