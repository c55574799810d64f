package com.special.common.config;

/**
 * 公共常量
 */
public class CommonConfig {
    /** 默认语言 */
    public static String LANGUAGE_CODE = "en";
}
