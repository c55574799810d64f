/*
 * ARouter service that provides the app name and channel for a context, and navigation from an
 * activity with a flag for arriving from the guide.
 */
package com.special.connector.app;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 应用配置（ARouter 服务接口）
 */
public interface IAppCfgProvider extends IProvider {

    String getAppName(Context context);

    String getAppChannel(Context context);

    void navigation(Activity activity, boolean fromGuide);
}
