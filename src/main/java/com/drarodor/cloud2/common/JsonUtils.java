/*
 * Null-tolerant readers over org.json. parse turns text into a JSONObject or null, and the getters
 * wrap the opt* methods. Null inputs, missing keys and wrong types therefore give null, "", 0 or
 * false instead of exceptions. Most methods are aliases that forward to parse, getJSONObject,
 * getJSONArray or getString.
 */
package com.drarodor.cloud2.common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * JSON 读取工具：参数为 null、键不存在或类型不符时返回 null（字符串返回 ""，数字返回 0）
 */
public class JsonUtils {

    /**
     * Text that is not a JSON object, including a JSON array, fails to parse and yields null.
     */
    public static JSONObject parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONObject parseObject(String json) {
        return parse(json);
    }

    public static JSONObject parseJson(String json) {
        return parse(json);
    }

    public static JSONObject toJsonObject(String json) {
        return parse(json);
    }

    /**
     * The bytes are decoded as UTF-8 before parsing, and null bytes give null.
     */
    public static JSONObject parseJson(byte[] json) {
        try {
            return json == null ? null : parse(new String(json, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static JSONObject getJSONObject(JSONObject json, String key) {
        // optJSONObject returns null when the key is absent or when its value is not an object.
        return json == null || key == null ? null : json.optJSONObject(key);
    }

    public static JSONObject getJsonObject(JSONObject json, String key) {
        return getJSONObject(json, key);
    }

    public static JSONObject getObject(JSONObject json, String key) {
        return getJSONObject(json, key);
    }

    public static JSONObject getJSONObject(JSONArray array, int index) {
        // An out-of-range index or a non-object element gives null.
        return array == null ? null : array.optJSONObject(index);
    }

    public static JSONObject getJsonObject(JSONArray array, int index) {
        return getJSONObject(array, index);
    }

    public static JSONObject getObject(JSONArray array, int index) {
        return getJSONObject(array, index);
    }

    public static JSONObject getItem(JSONArray array, int index) {
        return getJSONObject(array, index);
    }

    public static JSONObject getArrayItem(JSONArray array, int index) {
        return getJSONObject(array, index);
    }

    public static JSONObject getJSONObjectAt(JSONArray array, int index) {
        return getJSONObject(array, index);
    }

    public static JSONObject getJsonObjectAt(JSONArray array, int index) {
        return getJSONObject(array, index);
    }

    public static JSONObject getObjectAt(JSONArray array, int index) {
        return getJSONObject(array, index);
    }

    public static JSONArray getJSONArray(JSONObject json, String key) {
        return json == null || key == null ? null : json.optJSONArray(key);
    }

    public static JSONArray getJsonArray(JSONObject json, String key) {
        return getJSONArray(json, key);
    }

    public static JSONArray getArray(JSONObject json, String key) {
        return getJSONArray(json, key);
    }

    /** 先把字符串解析成对象再取数组 */
    public static JSONArray getJSONArray(String json, String key) {
        // Each call parses the whole text again, so reading several keys this way repeats the
        // parse every time.
        return getJSONArray(parse(json), key);
    }

    public static JSONArray getJsonArray(String json, String key) {
        return getJSONArray(json, key);
    }

    public static String getString(JSONObject json, String key) {
        // isNull is true both for a missing key and for an explicit JSON null, so both give ""
        // rather than the text "null".
        if (json == null || key == null || json.isNull(key)) {
            return "";
        }
        // Non-string values are converted to text, so the number 12 becomes "12".
        return json.optString(key);
    }

    public static String getStringValue(JSONObject json, String key) {
        return getString(json, key);
    }

    public static String optString(JSONObject json, String key) {
        return getString(json, key);
    }

    public static int getInt(JSONObject json, String key) {
        // optInt gives 0 for missing or non-numeric values and truncates decimals, so 3.9 becomes
        // 3.
        return json == null || key == null ? 0 : json.optInt(key);
    }

    public static double getDouble(JSONObject json, String key) {
        if (json == null || key == null) {
            return 0;
        }
        // optDouble yields NaN for missing or non-numeric values, and that NaN is mapped to 0.
        double value = json.optDouble(key);
        return Double.isNaN(value) ? 0 : value;
    }

    public static boolean getBoolean(JSONObject json, String key) {
        // The result is false unless the value is true or the string "true" in any letter case.
        return json != null && key != null && json.optBoolean(key);
    }
}
