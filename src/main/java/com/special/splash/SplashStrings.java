/*
 * Turns encoded strings into plain text for the splash module through one shared CipherEngine and
 * a fixed key.
 */
package com.special.splash;

import com.special.common.crypto.CipherEngine;

/**
 * Splash 模块字符串混淆访问层
 *
 */
public final class SplashStrings {
    private static final CipherEngine decryptor = new CipherEngine();

    public static String decrypt(String source) {
        return decryptor.decrypt(source, "YOUR_STRING_KEY");
    }
}
