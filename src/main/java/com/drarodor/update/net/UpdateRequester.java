package com.drarodor.update.net;

import com.drarodor.cloud2.common.HttpClient;

/**
 * 更新模块的请求，经应用的 HttpClient 发出
 */
public class UpdateRequester {

    private final HttpClient client = new HttpClient();

    /**
     * @param tokenKey 存放 token 的键名（如 "post_token"），为 null 时不带 token
     */
    public void request(String code, String json, String tokenKey, NetworkApi.NetworkCallback callback, int requestCode) {
        client.request(code, json, tokenKey == null ? null : SharedPrefs.getString(tokenKey), callback, requestCode);
    }

    /**
     * 取消已发出的请求，它们不再回调
     */
    public void cancel() {
        client.cancel();
    }
}
