/*
 * Formats an int as hex, choosing between two decoded patterns by how many digits toHexString
 * produced.
 */
package com.special.news.model;

import com.special.news.NewsStrings;

public class HexLabelFormatter {
    public static final String hexLabel = NewsStrings.decode("");

    public static String formatHex(int number) {
        String hexStr = Integer.toHexString(number);
        // A single digit, such as 15 giving "f", takes the first pattern, and two or more take the
        // second.
        return hexStr.length() == 1 ? String.format(NewsStrings.decode(""), hexStr) : String.format(NewsStrings.decode(""), hexStr);
    }
}
