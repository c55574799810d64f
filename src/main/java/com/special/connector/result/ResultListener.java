package com.special.connector.result;

/**
 * 结果页事件监听
 */
public interface ResultListener {
}
