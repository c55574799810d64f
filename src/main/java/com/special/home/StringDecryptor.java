package com.special.home;

import com.special.common.crypto.CipherEngine;

/**
 * String decryptor - decrypts encrypted strings at runtime
 */
public final class StringDecryptor {
    private static final CipherEngine cipher = new CipherEngine();
    
    /**
     * Decrypts the provided encrypted string
     * @param encrypted encrypted string
     * @return Decrypted plain text string
     */
    public static String decrypt(String encrypted) {
        return cipher.decrypt(encrypted, "3a88686ad779220c50cfb4adf1f82260");
    }
}
