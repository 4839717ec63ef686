package com.drarodor.cloud2.common;

import org.json.JSONObject;

/**
 * 一次应答：code 为应答码，body 为 data 对象
 */
public class MedicalWisdomResponse {
    private final JSONObject json;

    public MedicalWisdomResponse(JSONObject json) {
        this.json = json;
    }

    /** 应答码；应答无法解析时为 null */
    public Object getCode() {
        return json == null ? null : JsonUtils.getString(json, "code");
    }

    /** data 对象；没有时为 null */
    public JSONObject getBody() {
        return JsonUtils.getJSONObject(json, "data");
    }
}
