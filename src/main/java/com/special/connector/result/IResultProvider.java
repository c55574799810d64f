/*
 * Result page ARouter service with init and showResult.
 */
package com.special.connector.result;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 结果页（ARouter 服务接口）
 */
public interface IResultProvider extends IProvider {

    void init();

    void showResult();
}
