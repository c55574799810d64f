package com.special.utils;

public class ExtraValidator {

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
