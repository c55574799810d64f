/*
 * Callbacks the news list sends out: the info bar hiding, and a state change that carries an id.
 */
package com.special.common.interfaces.news;

/**
 * 资讯列表的回调
 */
public interface NewsListener {

    void onInfoBarHide();

    void onStateChanged(int id);
}
