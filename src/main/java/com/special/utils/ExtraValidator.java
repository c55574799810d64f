/*
 * Checks strings: " " is blank but not empty, and null is both; isValid is the opposite of
 * isBlank.
 */
package com.special.utils;

public class ExtraValidator {

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isBlank(String value) {
        return value == null || value.trim().length() == 0;
    }

    public static boolean isValid(String value) {
        return !isBlank(value);
    }
}
