/*
 * Wraps a string's UTF-8 bytes in an in-memory stream, treating null as an empty string;
 * toInputStream is an alias.
 */
package com.drarodor.cloud2.layout;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * 字符串转输入流（UTF-8），null 视为空串
 */
public class StreamUtils {

    public static InputStream fromString(String text) {
        return new ByteArrayInputStream((text == null ? "" : text).getBytes(UTF_8));
    }

    public static InputStream toInputStream(String text) {
        return fromString(text);
    }
}
