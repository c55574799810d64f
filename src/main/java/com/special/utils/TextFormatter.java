/*
 * Converts HTML-tagged text into displayable styled text.
 */
package com.special.utils;

import android.text.Html;

/**
 * 把带 HTML 标记（高亮）的文案转成可显示的文本
 */
public class TextFormatter {

    public static CharSequence format(String text) {
        // Null becomes an empty string instead of being passed to Html.fromHtml.
        return text == null ? "" : Html.fromHtml(text);
    }
}
