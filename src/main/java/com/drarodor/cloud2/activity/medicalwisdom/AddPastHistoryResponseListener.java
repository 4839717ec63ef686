/*
 * Handles the server reply to adding a past-history entry. Only request code 1 is acted on: "0"
 * shows a success toast and closes AddPastHistoryActivity, "501" starts a captcha fetch, and any
 * other code shows the server's "message".
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;

import org.json.JSONObject;

/** Handles callback from network request. */
class AddPastHistoryResponseListener implements HttpCallbacks.ResponseCallback {

	final AddPastHistoryActivity activity;
	AddPastHistoryResponseListener(AddPastHistoryActivity activity) {this.activity = activity;}

	@Override
	public void onResponse(String result, int request) {

		JSONObject resultJson = JsonUtils.parse(result);

		if (request == 1) {
			if ("0".equals(JsonUtils.getString(resultJson, "code"))) {
				activity.showQuickToast("添加成功");
				activity.finish();
			} else {
				if (JsonUtils.getString(resultJson, "code").equals("501")) {
					BaseActivity.getCaptcha();
				} else {
					activity.alertMyDialog(JsonUtils.getString(resultJson, "message"));
				}
			}
		}
		// This runs for every request code, so the loading view is hidden even when the reply is
		// ignored.
		activity.loadingHelper.hide();
	}
}
