package com.special.connector.boost;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 加速模块
 */
public interface IBoostProvider extends IProvider {

    long getLastCheckTime();

    long getLastBoostTime();

    int getProcessCount();

    void boost(Context context, int source);

    UsageMonitor getUsageMonitor();

    /** 使用率与温度：getUsageValues 返回 {使用率, 温度} */
    interface UsageMonitor {
        float[] getUsageValues(boolean refresh);
    }
}
