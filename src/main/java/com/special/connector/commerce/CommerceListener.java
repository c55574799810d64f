package com.special.connector.commerce;

/**
 * 佣金事件监听
 */
public interface CommerceListener {
}
