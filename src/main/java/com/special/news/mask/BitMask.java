package com.special.news.mask;

/**
 * A bit mask with the value that stands for it by default.
 */
public class BitMask {
    private final int mask;
    private final String value;

    public BitMask(int mask, String value) {
        this.mask = mask;
        this.value = value;
    }

    public int getMask() {
        return mask;
    }

    public String getValue() {
        return value;
    }
}
