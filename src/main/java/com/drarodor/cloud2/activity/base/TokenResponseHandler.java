/*
 * Handles the reply to the token request sent by BaseActivity.getCaptcha. Only callback code 0 is
 * handled: it dismisses the shared loading dialog and, when the JSON field code is "0", saves
 * token, timeout and connTime from data into AppPrefs, replacing earlier values. Any other JSON
 * code leaves the stored token unchanged, and other callback codes do nothing.
 */
package com.drarodor.cloud2.activity.base;

import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import org.json.JSONObject;

final class TokenResponseHandler implements HttpCallbacks.ResponseCallback{
    TokenResponseHandler(){}
    @Override
    public void onResponse(String value, int code) {
        JSONObject result = JsonUtils.parse(value);
        if (code == 0) {
            BaseActivity.loadingDialog.dismiss();
            if ("0".equals(JsonUtils.getString(result, "code"))) {
                JSONObject data = JsonUtils.getJSONObject(result, "data");
                String token = JsonUtils.getString(data, "token");
                String timeout = JsonUtils.getString(data, "timeout");
                String connTime = JsonUtils.getString(data, "connTime");
                // 保存token timeout connTime到首选项访问键中
                AppPrefs.putString("token", token);
                AppPrefs.putString("timeout", timeout);
                AppPrefs.putString("connTime", connTime);
            } else {
                String msg = JsonUtils.getString(result, "messageOut");
                if (StringUtils.isNotEmpty(msg)) {
                }
            }
        }
    }
}
