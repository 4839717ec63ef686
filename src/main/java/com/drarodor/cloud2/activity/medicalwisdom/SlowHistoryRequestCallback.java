/*
 * Handles replies that arrive with mark 1. Code "0" shows a quick success toast and closes the
 * activity, code "501" calls BaseActivity.getCaptcha(), and any other code shows the server's
 * message in a dialog. The loading helper is dismissed for every mark, including marks this class
 * otherwise ignores.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;

import org.json.JSONObject;

class SlowHistoryRequestCallback implements HttpCallbacks.ResponseCallback {
    final AddSlowHistoryActivity activity;

    SlowHistoryRequestCallback(AddSlowHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result, int mark) {
        JSONObject resultData = JsonUtils.parseObject(result);
        if (mark == 1) {
            if ("0".equals(JsonUtils.getString(resultData, "code"))) {
                activity.showQuickToast("添加成功");
                activity.finish();
            } else if (JsonUtils.getString(resultData, "code").equals("501")) {
                BaseActivity.getCaptcha();
            } else {
                activity.alertMyDialog(JsonUtils.getString(resultData, "message"));
            }
        }
        activity.loadingHelper.dismiss();
    }
}
