package com.special.commerce.ad;

/**
 * 广告 SDK 的商业事件监听模块（交给 AdSdkManager.register）
 */
public class CommerceEventListener {
}
