/*
 * Handles the reply to the survey save. For result type 1, a code of "0" shows a toast and closes
 * the screen, "501" calls BaseActivity.getCaptcha, and any other code shows the server message.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;

import org.json.JSONObject;

class EditBaseHealthSurveyResponseHandler implements HttpCallbacks.ResponseCallback{
	final EditBaseHealthSurveyActivity activity;
	EditBaseHealthSurveyResponseHandler(EditBaseHealthSurveyActivity i){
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

		// Runs for every result type, so the progress indicator closes even when the type is not
		// 1.
		activity.progressHelper.dismiss();
	}
}
