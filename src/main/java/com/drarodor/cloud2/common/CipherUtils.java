/*
 * Encodes the UTF-8 bytes of a string as Base64 with no line breaks; for example, "ab" becomes
 * "YWI=".
 */
package com.drarodor.cloud2.common;

import android.util.Base64;

/**
 * 鉴权密码在摘要之外的一层编码：UTF-8 字节的 Base64（不换行）
 */
public class CipherUtils {

    public static String encode(String value) {
        try {
            return Base64.encodeToString(StringUtils.nullToEmpty(value).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (java.io.UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this line is not expected to be reached.
            throw new IllegalStateException(e);
        }
    }

    public static String encryptPassword(String value) {
        return encode(value);
    }
}
