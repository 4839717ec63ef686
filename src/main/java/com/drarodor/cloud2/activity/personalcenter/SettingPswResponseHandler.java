/*
 * Handles the reply to SettingPswActivity's password-reset request, which is sent as page 1. Code
 * "0" shows a dialog titled with the stored app_name, and its button runs the activity's
 * submitClickListener. Code "501" calls getCaptcha. Any other code shows messageOut, or a fixed
 * network-unstable text when messageOut is empty.
 */
package com.drarodor.cloud2.activity.personalcenter;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.DialogUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import org.json.JSONObject;

class SettingPswResponseHandler implements HttpCallbacks.ResponseCallback {
    private final SettingPswActivity activity;

    SettingPswResponseHandler(SettingPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String content, int currentPage) {
        JSONObject jsonObj = JsonUtils.parseObject(content);
        if (currentPage == 1) {
            String code = JsonUtils.getString(jsonObj, "code");
            if ("0".equals(code)) {
                DialogUtils.showDialog(activity,
                        AppPrefs.getString("app_name", ""),
                        "找回密码成功，请重新登录!", "确定", activity.submitClickListener);
            } else {
                if (JsonUtils.getString(jsonObj, "code").equals("501")) {
                    BaseActivity.getCaptcha();
                } else {
                    String messageOut = JsonUtils.getString(jsonObj, "messageOut");
                    if (StringUtils.isNotEmpty(messageOut)) {
                        activity.alertMyDialog(messageOut);
                    } else {
                        activity.alertMyDialog("网络不稳定，请稍后重试！");
                    }
                }
            }
        }
        // Runs for every page number and every outcome, so the progress dialog closes even when
        // the reply is not for page 1.
        activity.progressDialog.dismiss();
    }
}
