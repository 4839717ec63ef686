/*
 * encrypt passes the text to the app's common CipherUtils.encode and returns its output.
 */
package com.drarodor.update.util;

/**
 * 鉴权密码的外层加密，与应用的 CipherUtils 相同
 */
public final class CipherUtils {

    private CipherUtils() {
    }

    public static String encrypt(String text) {
        return com.drarodor.cloud2.common.CipherUtils.encode(text);
    }
}
