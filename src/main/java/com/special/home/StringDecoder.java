/*
 * Passes an encoded string to StringDecryptor.decrypt and returns its result unchanged.
 */
package com.special.home;

public final class StringDecoder {

    public static String decode(String encoded) {
        return StringDecryptor.decrypt(encoded);
    }
}
