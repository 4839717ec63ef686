/*
 * Handles the reply to the add-visit request, request type 1. Code "0" shows the server message in
 * a dialog whose button runs the activity's dialog listener. Code "501" requests a new captcha,
 * and any other code shows the message in a plain dialog.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.text.TextUtils;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.DialogUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;

import org.json.JSONObject;

class VisitResponseHandler implements HttpCallbacks.ResponseCallback {

    VisitResponseHandler(AddVisitPatientActivity activity) {
        this.activity = activity;
    }

    public void onResponse(String responseText, int requestType) {
        JSONObject responseJson = JsonUtils.parse(responseText);
        // A null parsed reply, or any other request type, shows nothing and only dismisses the
        // loading indicator.
        if (requestType == 1 && responseJson != null) {
            if ("0".equals(JsonUtils.getString(responseJson, "code"))) {
                String msg = JsonUtils.getString(responseJson, "message");
                // An empty message shows no dialog, so a success without a message gives the user
                // no prompt.
                if (!TextUtils.isEmpty(msg)) {
                    // 正常返回提示信息
                    DialogUtils.showDialog(activity, activity.getResources().getString(R.string.hint), msg, activity.dialogListener);
                }
            } else if ("501".equals(JsonUtils.getString(responseJson, "code"))) {
                BaseActivity.getCaptcha();
            } else {
                String msg = JsonUtils.getString(responseJson, "message");
                if (!TextUtils.isEmpty(msg)) {
                    // 异常返回提示信息
                    DialogUtils.showDialog(activity, activity.getResources().getString(R.string.hint), msg);
                }
            }
        }

        activity.loadingHelper.dismiss();
    }

    final AddVisitPatientActivity activity;
}
