/*
 * Static pass-throughs to the app's common JsonUtils for parsing text and reading string or object
 * fields, so null input and missing keys behave exactly as they do there.
 */
package com.drarodor.update.util;

import org.json.JSONObject;

/**
 * 应答解析，与应用的 JsonUtils 相同
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static JSONObject parse(String json) {
        return com.drarodor.cloud2.common.JsonUtils.parse(json);
    }

    public static String getString(JSONObject json, String key) {
        return com.drarodor.cloud2.common.JsonUtils.getString(json, key);
    }

    public static JSONObject getJSONObject(JSONObject json, String key) {
        return com.drarodor.cloud2.common.JsonUtils.getJSONObject(json, key);
    }
}
