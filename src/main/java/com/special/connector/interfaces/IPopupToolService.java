/*
 * Popup tool ARouter service that exposes only an init method.
 */
package com.special.connector.interfaces;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 弹窗工具
 */
public interface IPopupToolService extends IProvider {

    void init();
}
