package com.special.commerce;

/**
 * 商业广告代理模块（交给 AdSdkManager.register）
 */
public class CommerceAdDelegate {
}
