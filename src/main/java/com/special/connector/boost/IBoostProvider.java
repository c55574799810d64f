/*
 * ARouter service for phone boost. It launches or boosts with a source code, reports the last
 * boost and check times and the process count, and supplies a usage monitor.
 */
package com.special.connector.boost;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 手机加速（ARouter 服务接口）
 */
public interface IBoostProvider extends IProvider {

    void launch(Context context, int source);

    void boost(Context context, int source);

    long getLastBoostTime();

    long getLastCheckTime();

    int getProcessCount();

    UsageMonitor getUsageMonitor();

    /** 使用率与温度：getUsageValues 返回 {使用率, 温度} */
    interface UsageMonitor {
        float[] getUsageValues(boolean refresh);
    }
}
