/*
 * Handles the reply to UpdatePasswordActivity's change-password request, which is sent as page 1;
 * other page numbers are ignored. Code "0" shows a dialog titled with the stored app_name, and its
 * button runs the activity's clickListener. Code "501" calls getCaptcha. Other codes show
 * messageOut, or a fixed network-unstable text when messageOut is empty.
 */
package com.drarodor.cloud2.activity.personalcenter;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.DialogUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import org.json.JSONObject;

class UpdatePasswordResponseHandler implements HttpCallbacks.ResponseCallback {
    private final UpdatePasswordActivity activity;

    UpdatePasswordResponseHandler(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String content, int currentPage) {
        if (currentPage == 1) {
            // The dialog is closed only for page 1, and before parsing, so it closes even when the
            // reply does not parse.
            activity.progressDialog.dismiss();
            JSONObject jsonObject = JsonUtils.parseObject(content);
            String messageOut = JsonUtils.getString(jsonObject, "messageOut");
            // A reply that does not parse closes the dialog and shows nothing else.
            if (jsonObject != null) {
                String code = JsonUtils.getString(jsonObject, "code");
                if ("0".equals(code)) {
                    DialogUtils.showDialog(activity,
                            AppPrefs.getString("app_name", ""),
                            "修改密码成功，请重新登录！", "确定", activity.clickListener);
                } else {
                    if (JsonUtils.getString(jsonObject, "code").equals("501")) {
                        BaseActivity.getCaptcha();
                    } else {
                        if (StringUtils.isNotEmpty(messageOut)) {
                            activity.alertMyDialog(messageOut);
                        } else {
                            activity.alertMyDialog("网络不稳定，请稍后重试！");
                        }
                    }
                }
            }
        }
    }
}
