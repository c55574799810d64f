package com.special.commerce.bridge;

/**
 * 商业事件通知模块（交给 AdSdkManager.register）
 */
public class CommerceNotifier {
}
