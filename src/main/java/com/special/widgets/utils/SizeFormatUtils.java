/*
 * Packs the display number and unit from SizeFormatter.split, plus the size in megabytes, into one
 * FormattedSize object.
 */
package com.special.widgets.utils;

/**
 * SizeFormatter 的分项结果
 */
public class SizeFormatUtils {

    public static FormattedSize formatSize(long bytes) {
        String[] parts = SizeFormatter.split(bytes);
        FormattedSize result = new FormattedSize();
        result.size = SizeFormatter.toMegabytes(bytes);
        result.sizeText = parts[0];
        result.unitText = parts[1];
        return result;
    }
}
