package com.special.connector.app;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 应用配置模块
 */
public interface IAppCfgProvider extends IProvider {

    String getAppName(Context context);

    void navigation(Activity activity, boolean fromGuide);
}
