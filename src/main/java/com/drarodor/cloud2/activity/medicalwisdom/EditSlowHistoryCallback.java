/*
 * Handles the server reply to the slow-disease history save. On success it shows a message and
 * closes the edit screen. For any request code other than 1 it only dismisses the progress
 * indicator.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;

import org.json.JSONObject;

class EditSlowHistoryCallback implements HttpCallbacks.ResponseCallback {
    final EditSlowHistoryActivity activity;

    EditSlowHistoryCallback(final EditSlowHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final String s, final int n) {
        final JSONObject result = JsonUtils.parse(s);
        if (n == 1) {
            // Code "0" raises the alert and then finishes the activity. "501" fetches a captcha,
            // and any other code shows the server's messageOut.
            if ("0".equals(JsonUtils.getString(result, "code"))) {
                this.activity.alertMyDialog("修改成功");
                this.activity.finish();
            }
            else if (JsonUtils.getString(result, "code").equals("501")) {
                BaseActivity.getCaptcha();
            }
            else {
                this.activity.alertMyDialog(JsonUtils.getString(result, "messageOut"));
            }
        }
        this.activity.progressHelper.dismiss();
    }
}
