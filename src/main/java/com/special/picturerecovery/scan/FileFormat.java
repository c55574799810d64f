/*
 * Pairs each image format with its file-header signature as a hex string, plus an optional second
 * signature.
 */
package com.special.picturerecovery.scan;

/**
 * 图片格式：扩展名与文件头（前 12 字节的十六进制）
 */
public enum FileFormat {
    /**
     * JPG and JPEG share the same header, so the header alone cannot tell them apart.
     */
    JPG("FFD8FF", null),
    JPEG("FFD8FF", null),
    PNG("89504E470D0A1A0A", null),
    GIF("47494638", null),
    BMP("424D", null),
    WEBP("52494646", "57454250");

    private final String header;
    private final String suffix;

    FileFormat(String header, String suffix) {
        this.header = header;
        this.suffix = suffix;
    }

    public String getHeader() {
        return header;
    }

    /**
     * Only WEBP has a second signature.
     */
    public boolean hasSuffix() {
        return suffix != null;
    }

    public String getSuffix() {
        return suffix;
    }
}
