/*
 * Builds URL query strings for the map service from alternating keys and values. It also declares
 * the callback type that HttpClient's map request accepts.
 */
package com.drarodor.cloud2.common;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 地图接口的查询串
 */
public class MapUrlBuilder {

    /** 地图接口应答回调，requestCode 原样带回 */
    public interface MapResponseCallback extends HttpCallbacks.ResponseCallback {
    }

    /**
     * 按 键,值,键,值... 的顺序拼成 key=value&key=value，值做 UTF-8 编码
     */
    public static String build(String... keyValues) {
        StringBuilder sb = new StringBuilder();
        // An odd argument count drops the last key, and no arguments give "". For example,
        // build("a", "1", "b", "x y") gives "a=1&b=x+y".
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            try {
                // Only values are encoded; keys go in as given, and URLEncoder encodes a space as
                // "+".
                sb.append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                sb.append(keyValues[i + 1]);
            }
        }
        return sb.toString();
    }
}
