package com.drarodor.update.net;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 更新模块自己的存储（基础地址、鉴权 token 等）
 */
public final class SharedPrefs {

    private static final String PREFS_NAME = "update_prefs";
    private static SharedPreferences prefs;

    private SharedPrefs() {
    }

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return prefs.getString(key, null);
    }
}
