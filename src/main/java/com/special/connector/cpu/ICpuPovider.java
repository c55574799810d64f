package com.special.connector.cpu;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * CPU 与降温页面
 */
public interface ICpuPovider extends IProvider {

    void openCpuPage(Context context, int source);

    void openCooler(Activity activity, int source);
}
