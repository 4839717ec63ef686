/*
 * Stand-in for the (obfuscated) JSON object builder com.a.a.e_2, over org.json: a(key, value) puts a
 * value (a collection becomes an array, null drops the key) and toString() gives the JSON text.
 */
package com.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class e_2 {

    private final JSONObject json = new JSONObject();

    public e_2 a(String key, Object value) throws JSONException {
        json.put(key, value == null ? null : JSONObject.wrap(value));
        return this;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
