/*
 * Lists the starting scale modes, each with a stable integer for storage.
 */
package com.special.picturerecovery.preview;

/**
 * 初始缩放方式
 */
public enum ScaleType {
    FIT_CENTER(0),
    CENTER(1),
    CENTER_CROP(2),
    CENTER_INSIDE(3);

    public final int value;

    ScaleType(int value) {
        this.value = value;
    }

    /**
     * Unknown values fall back to FIT_CENTER, so fromValue(7) returns FIT_CENTER and never null.
     */
    public static ScaleType fromValue(int value) {
        for (ScaleType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return FIT_CENTER;
    }
}
