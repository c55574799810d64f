package com.special.connector.result;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 结果页模块（路由提供）
 */
public interface IResultProvider extends IProvider {
    void init();
}
