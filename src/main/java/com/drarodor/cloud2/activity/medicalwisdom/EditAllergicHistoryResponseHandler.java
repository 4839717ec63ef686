/*
 * Handles the reply to the allergy save request. For result type 1, a code of "0" shows a success
 * toast and closes the screen. A code of "501" calls BaseActivity.getCaptcha, and any other code
 * shows the server's message in a dialog.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;

import org.json.JSONObject;

/**
 * 修改变应原响应处理器
 *
 */
class EditAllergicHistoryResponseHandler implements HttpCallbacks.ResponseCallback {
    final EditAllergicHistoryActivity activity;

    EditAllergicHistoryResponseHandler(EditAllergicHistoryActivity i) {
        activity = i;
    }

    @Override
    public void onResponse(String result,
                  int resultType) {
        JSONObject jb = JsonUtils.toJsonObject(result);
        if (resultType == 1) {
            if ("0".equals(JsonUtils.getString(jb, "code"))) {
                activity.showQuickToast("修改成功");
                activity.finish();
            } else if (JsonUtils.getString(jb, "code").equals("501")) {
                BaseActivity.getCaptcha();
            } else {
                activity.alertMyDialog(JsonUtils.getString(jb, "message"));

            }
        }
        // The progress indicator is dismissed for every result type, including types this handler
        // otherwise ignores.
        activity.progressHelper.dismiss();

    }
}
