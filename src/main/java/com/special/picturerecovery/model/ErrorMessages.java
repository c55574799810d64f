/*
 * Maps numeric error codes to decoded message strings through a chain of exact matches plus one
 * range. Codes 2000 to 2999 fill a format string with their offset from 2000, so 2035 gives 35.
 * Any code not matched, such as 1004 or 4006, yields an empty string.
 */
package com.special.picturerecovery.model;

import com.special.picturerecovery.StringDecryptor;

/**
 * 错误信息类
 *
 */
public class ErrorMessages {

    /**
     * 获取错误信息
     *
     * @param errorCode 错误码
     * @return 错误信息，未知错误码返回空串
     */
    public static String getErrorMessage(int errorCode) {
        if (errorCode == 1001) {
            return StringDecryptor.decrypt("");
        } else if (errorCode == 1002) {
            return StringDecryptor.decrypt("");
        } else if (errorCode == 1003) {
            return StringDecryptor.decrypt("");
        } else if (errorCode >= 2000 && errorCode <= 2999) {
            // The subtraction keeps the inserted number between 0 and 999.
            return String.format(StringDecryptor.decrypt(""), (errorCode - 2000));
        } else if (errorCode == 4007) {
            return StringDecryptor.decrypt("");
        } else if (errorCode == 4008) {
            return StringDecryptor.decrypt("");
        } else if (errorCode == 4009) {
            return StringDecryptor.decrypt("");
        } else if (errorCode == 4010) {
            return StringDecryptor.decrypt("");
        } else if (errorCode == 4011) {
            return StringDecryptor.decrypt("");
        } else if (errorCode == 4012) {
            return StringDecryptor.decrypt("");
        } else if (errorCode == 4013) {
            return StringDecryptor.decrypt("");
        } else if (errorCode == 4014) {
            return StringDecryptor.decrypt("");
        } else if (errorCode == 5015) {
            return StringDecryptor.decrypt("");
        }
        return "";
    }
}
