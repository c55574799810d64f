package com.special.common.interfaces.news;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 资讯模块（路由提供）
 */
public interface INewsService extends IProvider {
    Fragment getNewsFragment();
}
