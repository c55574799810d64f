/*
 * Service interface the news module exposes as an ARouter IProvider. It builds the news view or
 * fragment, adds header views, reports scroll state, accepts a page state and can be released.
 */
package com.special.common.interfaces.news;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 资讯模块对外服务
 */
public interface INewsService extends IProvider {

    View createNewsView(Activity activity, NewsListener listener);

    void addHeaderView(Activity activity, View header);

    int getScrollState();

    void setPageState(int state);

    void release();

    Fragment getNewsFragment();
}
