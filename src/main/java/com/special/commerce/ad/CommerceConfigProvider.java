/*
 * Holds one eagerly created provider returned by getProvider; it has no state or behaviour of its
 * own.
 */
package com.special.commerce.ad;

/**
 * 交给广告 SDK 的配置提供者
 */
public class CommerceConfigProvider {
    private static final CommerceConfigProvider provider = new CommerceConfigProvider();

    public static CommerceConfigProvider getProvider() {
        return provider;
    }
}
