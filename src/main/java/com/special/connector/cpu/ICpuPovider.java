/*
 * ARouter service for CPU cooling with three entry points that each take a source code: launch,
 * openCooler from an activity, and openCpuPage.
 */
package com.special.connector.cpu;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * CPU 降温（ARouter 服务接口）
 */
public interface ICpuPovider extends IProvider {

    void launch(Context context, int source);

    void openCooler(Activity activity, int source);

    void openCpuPage(Context context, int source);
}
