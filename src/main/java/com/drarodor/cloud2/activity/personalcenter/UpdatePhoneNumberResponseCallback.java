/*
 * Handles every HTTP response on the phone-number change screen by branching on serviceType. Type
 * 2 is the captcha send, 3 is a phone verification that leads into submitPhoneBinding, and 1 is
 * the final binding. In each branch code "0" means success and "501" calls
 * BaseActivity.getCaptcha. Any other code shows messageOut, or a default network message if that
 * is empty. The progress dialog is dismissed after every branch, including unknown service types.
 */
package com.drarodor.cloud2.activity.personalcenter;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import org.json.JSONObject;

/**
 * 修改手机号响应回调
 * 功能：处理验证码发送、手机号验证、手机号绑定三种响应
 */
class UpdatePhoneNumberResponseCallback implements HttpCallbacks.ResponseCallback {

    /** 宿主Activity引用 */
    final UpdatePhoneNumberActivity activity;

    UpdatePhoneNumberResponseCallback(UpdatePhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String responseBody, int serviceType) {
        // 解析JSON响应
        final JSONObject jsonResponse = JsonUtils.parse(responseBody);
        if (jsonResponse != null) {
            System.err.println(jsonResponse.toString());
        }

        if (serviceType == 2) {
            // 验证码发送响应
            if (jsonResponse != null) {
                String responseCode = JsonUtils.getString(jsonResponse, "code");
                if ("0".equals(responseCode)) {
                    JSONObject dataObject = JsonUtils.getJSONObject(jsonResponse, "data");
                    // A success response with no data object shows nothing.
                    if (dataObject != null) {
                        // 验证码发送成功
                        activity.alertMyDialog("验证码获取成功！");
                    }
                } else if (JsonUtils.getString(jsonResponse, "code").equals("501")) {
                    BaseActivity.getCaptcha();
                } else {
                    // 验证码发送失败，取消倒计时
                    activity.timer.cancel();
                    activity.captchaLayout.setEnabled(true);
                    activity.captchaText.setText("重新发送");
                    String message = JsonUtils.getString(jsonResponse, "messageOut");
                    if (StringUtils.isNotEmpty(message)) {
                        activity.alertMyDialog(message);
                    } else {
                        activity.alertMyDialog("网络不稳定，请稍后重试！");
                    }
                }
            }
        } else if (serviceType == 3) {
            // 手机号验证响应
            String responseCode = JsonUtils.getString(jsonResponse, "code");
            if ("0".equals(responseCode)) {
                // 验证通过，继续提交手机号绑定
                activity.submitPhoneBinding();
            } else if (JsonUtils.getString(jsonResponse, "code").equals("501")) {
                BaseActivity.getCaptcha();
            } else {
                // 验证失败，显示错误信息
                String message = JsonUtils.getString(jsonResponse, "messageOut");
                if (StringUtils.isNotEmpty(message)) {
                    activity.alertMyDialog(message);
                } else {
                    activity.alertMyDialog("网络不稳定，请稍后重试！");
                }
            }
        } else if (serviceType == 1) {
            // 手机号绑定响应
            String responseCode = JsonUtils.getString(jsonResponse, "code");
            if ("0".equals(responseCode)) {
                // 绑定成功，保存到本地并关闭界面
                AppPrefs.putString("phoneNumber", activity.password);
                activity.finish();
            } else if (JsonUtils.getString(jsonResponse, "code").equals("501")) {
                BaseActivity.getCaptcha();
            } else {
                // 绑定失败，显示错误信息
                String message = JsonUtils.getString(jsonResponse, "messageOut");
                if (StringUtils.isNotEmpty(message)) {
                    activity.alertMyDialog(message);
                } else {
                    activity.alertMyDialog("网络不稳定，请稍后重试！");
                }
            }
        }
        // Runs after every branch, so the loader closes whether the request succeeded, failed or
        // had an unrecognised type.
        activity.progressDialog.dismiss();
    }
}
