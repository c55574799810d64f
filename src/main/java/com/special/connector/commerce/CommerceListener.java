package com.special.connector.commerce;

/**
 * 商业事件监听
 */
public interface CommerceListener {

    void onCommerceEvent(int tag, int event);
}
