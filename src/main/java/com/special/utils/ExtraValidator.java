package com.special.utils;

/**
 * 字符串检查
 */
public class ExtraValidator {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isValid(String s) {
        return !isBlank(s);
    }
}
