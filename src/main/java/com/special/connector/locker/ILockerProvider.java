/*
 * Lock screen service. isLockerEnabled and getLockerState are default aliases of isResumeAllowed
 * and getPendingRoute.
 */
package com.special.connector.locker;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 锁屏模块对外服务
 */
public interface ILockerProvider extends IProvider {

    boolean isResumeAllowed();

    byte getPendingRoute();

    default boolean isLockerEnabled() {
        return isResumeAllowed();
    }

    default byte getLockerState() {
        return getPendingRoute();
    }
}
