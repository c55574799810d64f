/*
 * Decodes each encoded string by passing it, with a fixed key, to a single shared CipherEngine.
 */
package app.strings;

import com.special.common.crypto.CipherEngine;

/**
 * 字符串解密
 */
public final class StringDecoder {
    private static final CipherEngine decoder = new CipherEngine();

    public static String decrypt(String encoded) {
        return decoder.decrypt(encoded, "3a88686ad779220c50cfb4adf1f82260");
    }
}
