package com.special.widgets.utils;

/**
 * 格式化后的大小：size 为 MB 数，sizeText/unitText 为显示用的数值和单位
 */
public class FormattedSize {
    public float size;
    public String sizeText;
    public String unitText;
}
