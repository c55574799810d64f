/*
 * Decrypts hex strings for the news code through one shared CipherEngine and a fixed key. get,
 * decode and text are aliases that only call decrypt.
 */
package com.special.news;

import com.special.common.crypto.CipherEngine;

public final class NewsStrings {

    private static final CipherEngine cipher = new CipherEngine();

    public static String decrypt(String hex) {
        return cipher.decrypt(hex, "STRING_KEY_PLACEHOLDER");
    }

    public static String get(String hex) {
        return decrypt(hex);
    }

    public static String decode(String hex) {
        return decrypt(hex);
    }

    public static String text(String hex) {
        return decrypt(hex);
    }
}
