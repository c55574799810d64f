/*
 * Decrypts strings through CipherEngine with the key held in a static field; each call goes to one
 * shared engine instance.
 */
package com.special.picturerecovery;

import com.special.common.crypto.CipherEngine;

public final class StringDecryptor {
    // 解密密钥
    private static final String key = "STRING_DECRYPTION_KEY_PLACEHOLDER";
    private static final CipherEngine decryptor = new CipherEngine();
    public static String decrypt(String encryptedBase64) {
        return decryptor.decrypt(encryptedBase64, key);
    }
}
