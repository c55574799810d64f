package com.special.home;

public final class O000000o_2 {

    public static String O000000o(String encoded) {
        return StringDecryptor.decrypt(encoded);
    }
}
