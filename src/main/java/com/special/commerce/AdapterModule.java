package com.special.commerce;

/**
 * 广告适配器模块（交给 AdSdkManager.register）
 */
public class AdapterModule {
}
