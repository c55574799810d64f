/*
 * String decryption hook whose decrypt ignores the key and returns source as is.
 */
package com.special.common.crypto;

/**
 * 字符串解密引擎；不做解码，原样返回输入
 */
public class CipherEngine {

    public String decrypt(String source, String key) {
        return source;
    }
}
