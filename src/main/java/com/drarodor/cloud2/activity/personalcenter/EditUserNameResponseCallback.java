/*
 * Handles the reply to the edit-name request for EditUserNameActivity. A type 1 reply with code
 * "0" copies name, idCard and phone from its data object into AppPrefs, reports RESULT_OK and
 * finishes. Code "501" calls BaseActivity.getCaptcha, and any other code shows messageOut or a
 * fixed retry message. The progress dialog is dismissed after every branch.
 */
package com.drarodor.cloud2.activity.personalcenter;

import android.app.Activity;
import android.content.Intent;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import org.json.JSONObject;

class EditUserNameResponseCallback implements HttpCallbacks.ResponseCallback {

    final EditUserNameActivity activity;

    EditUserNameResponseCallback(EditUserNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result, int type) {
        JSONObject resJson = JsonUtils.parse(result);

        // Replies of another type, or a null parse result, skip all handling and only reach the
        // dismiss at the end.
        if (type == 1 && resJson != null) {

            if ("0".equals(JsonUtils.getString(resJson, "code"))) {
                // 设置成功

                JSONObject data = JsonUtils.getJSONObject(resJson, "data");
                // If data is missing, a success code leaves the screen open and shows no message.
                if (data != null) {
                    String name = JsonUtils.getString(data, "name");
                    String idCard = JsonUtils.getString(data, "idCard");
                    String phone = JsonUtils.getString(data, "phone");
                    // These are the same AppPrefs keys that UserVerifyActivity reads back in
                    // showUserInfo and submitVerifyInfo.
                    AppPrefs.putString("idcard", idCard);
                    AppPrefs.putString("phoneNumber", phone);
                    AppPrefs.putString("name", name);
                    // 返回同时刷新结果
                    Intent intent = new Intent();
                    // UserVerifyActivity.onActivityResult reacts to RESULT_OK only when the
                    // request code is 1, and then reloads the name key written above.
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            } else if ("501".equals(JsonUtils.getString(resJson, "code"))) {
                BaseActivity.getCaptcha();
            } else {
                String message = JsonUtils.getString(resJson, "messageOut");
                if (StringUtils.isNotEmpty(message)) {
                    activity.alertMyDialog(message);
                } else {
                    activity.alertMyDialog("网络不稳定，请稍后重试！");
                }

            }

        }

        activity.progressHelper.dismiss();
    }
}
