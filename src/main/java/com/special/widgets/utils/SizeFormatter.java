/*
 * Turns a byte count into display text: split divides by 1024 until the value fits a unit, and
 * both public formatters join its number and unit, with or without a space.
 */
package com.special.widgets.utils;

import java.util.Locale;

/**
 * 字节数的显示格式
 */
public class SizeFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static float toMegabytes(long bytes) {
        return bytes / 1024F / 1024F;
    }

    /** 数值与单位分开，如 "12.3" 与 "MB" */
    static String[] split(long bytes) {
        double value = Math.max(bytes, 0);
        int unit = 0;
        // Stops at TB, so 2048 TB gives "2048.0" and TB, while 1536 bytes gives "1.5" and KB;
        // negative counts become 0 B.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        // Plain bytes stay whole, as in "500"; Locale.US keeps a dot as the decimal separator.
        String number = unit == 0 ? String.valueOf((long) value) : String.format(Locale.US, "%.1f", value);
        return new String[]{number, UNITS[unit]};
    }

    public static String formatSize(long bytes) {
        String[] parts = split(bytes);
        return parts[0] + " " + parts[1];
    }

    public static String formatSizeCompact(long bytes) {
        String[] parts = split(bytes);
        return parts[0] + parts[1];
    }
}
