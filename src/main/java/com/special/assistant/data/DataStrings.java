package com.special.assistant.data;

import com.special.assistant.StringResolver;

/**
 * 内置的默认助手配置（JSON，隐藏）
 */
public class DataStrings {

    /**
     * Public and non-final, so it is resolved once at class load but can be reassigned.
     */
    public static String encodedData = StringResolver.resolve("");
}
