/*
 * encode hands the text to EncryptUtils.encrypt and returns its result unchanged.
 */
package com.drarodor.update.util;

import com.drarodor.cloud2.common.EncryptUtils;

/**
 * 摘要（MD5），与应用的 EncryptUtils 相同
 */
public final class StringEncoder {

    private StringEncoder() {
    }

    public static String encode(String text) {
        return EncryptUtils.encrypt(text);
    }
}
