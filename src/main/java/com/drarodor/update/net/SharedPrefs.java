/*
 * Static wrapper over one PrefsStore file named update_prefs. init needs a Context and belongs
 * before any put or get, and getString passes null as the default.
 */
package com.drarodor.update.net;

import android.content.Context;

import com.drarodor.cloud2.prefs.PrefsStore;

/**
 * 更新模块自己的存储（基础地址、鉴权 token 等）
 */
public final class SharedPrefs {

    private static final PrefsStore prefs = new PrefsStore();

    private SharedPrefs() {
    }

    public static void init(Context context) {
        prefs.init(context, "update_prefs");
    }

    public static void putString(String key, String value) {
        prefs.putString(key, value);
    }

    public static String getString(String key) {
        return prefs.getString(key, null);
    }
}
