/*
 * Both overloads use Math.max; the three-argument one nests two calls.
 */
package com.special.utils;

/**
 * 时间戳取大
 */
public class TimeMath {

    public static long maxOf(long a, long b) {
        return Math.max(a, b);
    }

    public static long maxOf(long a, long b, long c) {
        return Math.max(a, Math.max(b, c));
    }
}
