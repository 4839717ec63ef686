/*
 * Handles replies for the user verify screen by request code. Code 1 requests the SMS code, 2
 * looks up the reserved phone and an applicationId, and 3 is the final verification. The loading
 * dialog is dismissed first, and a null parse result is ignored in every branch. In all three
 * branches, "501" calls BaseActivity.getCaptcha() and other failures show messageOut. Success on 3
 * shows a ToastDialog whose finish listener, UserVerifySuccessListener, sets RESULT_OK and closes
 * the screen.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.text.TextUtils;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.view.ToastDialog;

import org.json.JSONObject;

class UserVerifyResponseHandler implements HttpCallbacks.ResponseCallback {
    final UserVerifyActivity activity;
    UserVerifyResponseHandler(UserVerifyActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(String jsonString, int requestCode) {
        JSONObject json = JsonUtils.parse(jsonString);
        activity.loadingHelper.dismiss();
        if (requestCode == 1) {
            if (json != null) {
                if ("0".equals(JsonUtils.getString(json, "code"))) {
                    activity.alertMyDialog("获取验证码成功，请注意查收短信");
                } else {
                    if (JsonUtils.getString(json, "code").equals("501")) {
                        BaseActivity.getCaptcha();
                    } else {
                        String message = JsonUtils.getString(json, "messageOut");
                        activity.alertMyDialog(message);
                    }
                }
            }
        } else if (requestCode == 2) {
            if (json != null) {
                if ("0".equals(JsonUtils.getString(json, "code"))) {
                    JSONObject data = JsonUtils.getJSONObject(json, "data");
                    if (data != null) {
                        String phoneStr = JsonUtils.getString(data, "phone");
                        // applicationId is stored before the phone check, then reset to an empty
                        // string when no phone is on file, so no id is kept in that case.
                        activity.applicationId = JsonUtils.getString(data, "applicationId");
                        if (TextUtils.isEmpty(phoneStr)) {
                            activity.alertMyDialog("您暂无建档预留手机号，请持本人有效身份证前往医疗机构办理！");
                            activity.applicationId = "";
                        } else {
                            // A reserved phone opens the confirmation dialog; whether a code is
                            // sent is left to the user's choice there.
                            activity.showPhoneDialog(phoneStr);
                        }
                    }
                } else {
                    if (JsonUtils.getString(json, "code").equals("501")) {
                        BaseActivity.getCaptcha();
                    } else {
                        String message = JsonUtils.getString(json, "messageOut");
                        activity.alertMyDialog(message);
                    }
                }
            }
        } else if (requestCode == 3) {
            if (json != null) {
                // messageOut is read before the code check because both outcomes use it: as the
                // toast text on success, or as the error dialog on failure.
                String messageOut = JsonUtils.getString(json, "messageOut");
                if ("0".equals(JsonUtils.getString(json, "code"))) {
                    ToastDialog toastDialog = new ToastDialog(activity);
                    // The listener holds this handler and reaches the activity through its
                    // activity field.
                    toastDialog.setOnFinishListener(new UserVerifySuccessListener(this));
                    toastDialog.showToast(2, messageOut);
                } else {
                    if (JsonUtils.getString(json, "code").equals("501")) {
                        BaseActivity.getCaptcha();
                    } else {
                        activity.alertMyDialog(messageOut);
                    }
                }
            }
        }
    }
}
