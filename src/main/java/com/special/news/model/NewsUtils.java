/*
 * Static helpers that format an int as hex text, using a separate pattern for single-digit
 * results, and that test the number at the end of a tag against a BitMask's bits.
 */
package com.special.news.model;

import android.text.TextUtils;

import com.special.news.NewsStrings;
import com.special.news.mask.BitMask;

public class NewsUtils {
    public static String toHexString(int i) {
        String str = Integer.toHexString(i);
        // A value such as 10, which gives the one-digit "a", takes the first pattern.
        if (str.length() == 1) {
            return String.format(NewsStrings.decode(""), str);
        } else {
            return String.format(NewsStrings.decode(""), str);
        }
    }

    // Tests the number in the tag's last segment against the mask bits.
    public static boolean matchesMask(String tag, BitMask mask) {
        // Tags shorter than three characters never match.
        if (TextUtils.isEmpty(tag) || tag.length() < 3) {
            return false;
        }

        int maskn = mask.getMask();

        String[] parts = tag.split(NewsStrings.decode(""));
        // split takes a regular expression, and parseInt throws NumberFormatException, uncaught
        // here, when the last segment is not an integer.
        int tagn = Integer.parseInt(parts[parts.length - 1]);
        return (maskn & tagn) != 0;
    }
}
