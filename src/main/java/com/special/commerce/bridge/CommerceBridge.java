package com.special.commerce.bridge;

/**
 * 广告 SDK 与商业模块之间的桥接模块（交给 AdSdkManager.register）
 */
public class CommerceBridge {
}
