/*
 * Computes an MD5 digest of a string's UTF-8 bytes and renders it as lowercase hex; encode and
 * digest are plain aliases of encrypt.
 */
package com.drarodor.cloud2.common;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，结果为 32 位小写十六进制；null 按空串处理
 */
public class EncryptUtils {

    public static String encrypt(String value) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(StringUtils.nullToEmpty(value).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff stops negative bytes from sign-extending, so each byte yields
                // exactly two hex digits. For example, byte -1 becomes "ff" and 10 becomes "0a",
                // which gives 32 characters for the 16-byte digest.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Both exceptions would mean the runtime lacks MD5 or UTF-8, which every Java platform
            // must provide, so they are rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static String encode(String value) {
        return encrypt(value);
    }

    public static String digest(String value) {
        return encrypt(value);
    }
}
