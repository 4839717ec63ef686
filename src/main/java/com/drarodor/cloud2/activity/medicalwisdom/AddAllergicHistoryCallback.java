/*
 * Handles the reply to an add-allergy-record request. For request 1, code "0" shows a success
 * toast and closes the activity, and "501" calls BaseActivity.getCaptcha(). Any other code shows
 * the server's messageOut text in a dialog.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;

import org.json.JSONObject;

/**
 * 添加过敏记录回调处理
 */
class AddAllergicHistoryCallback implements HttpCallbacks.ResponseCallback {

    final AddAllergicHistoryActivity activity;

    AddAllergicHistoryCallback(AddAllergicHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String responseText, int requestId) {
        JSONObject jsonObject = JsonUtils.parse(responseText);
        if (requestId == 1) {
            String code = JsonUtils.getString(jsonObject, "code");
            if ("0".equals(code)) {
                activity.showQuickToast("添加成功");
                activity.finish();
            } else if (JsonUtils.getString(jsonObject, "code").equals("501")) {
                BaseActivity.getCaptcha();
            } else {
                String msg = JsonUtils.getString(jsonObject, "messageOut");
                activity.alertMyDialog(msg);
            }
        }

        // The loading indicator is dismissed for every reply, including request ids other than 1
        // and every error branch above.
        activity.loadingHelper.dismiss();
    }

}
