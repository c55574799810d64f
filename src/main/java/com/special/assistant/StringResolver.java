/*
 * Passes an encoded string straight to StringDecoder.decrypt and returns its output.
 */
package com.special.assistant;

import app.strings.StringDecoder;

public final class StringResolver {

    public static String resolve(String encoded) {
        return StringDecoder.decrypt(encoded);
    }
}
