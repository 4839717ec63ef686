/*
 * Sends a past-history record when clicked: after a connection check it packs the stored psnId,
 * the activity's date, disease name, description and recordSource into a JSON body. It then hands
 * that body to networkRequester with the stored token, and the reply goes to responseListener
 * under request code 1.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class AddPastHistorySubmitClickListener implements View.OnClickListener {
	private final AddPastHistoryActivity activity;

	AddPastHistorySubmitClickListener(AddPastHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// With no connection a toast is shown and no body is built.
		if (!NetworkUtils.isConnected(activity)) {
			activity.showToast(activity.getString(R.string.no_network));
			return;
		}

		JSONObject jsonObject = new JSONObject();
		try {
			// psnId 个人id
			jsonObject.put("psnId", AppPrefs.getString("psnId", ""));
			// diagnosesDate 治疗时间
			jsonObject.put("diagnosesDate", activity.recordTimeView.getText().toString());
			// diseaseCode 疾病编码
			jsonObject.put("diseaseCode", "");
			// diseaseName 疾病名称
			jsonObject.put("diseaseName", activity.diseaseNameEdit.getText().toString());
			// treatment 治疗方案描述
			jsonObject.put("treatment", activity.descriptionEdit.getText().toString());
			// recordSource 记录来源
			jsonObject.put("recordSource", activity.recordSource);

			activity.networkRequester.request("101506", jsonObject.toString(), AppPrefs.getString("token", ""), activity.responseListener, 1);

		} catch (JSONException e) {
			// A JSON failure is only logged, so nothing is sent and the user sees no message.
			LogUtils.error("获取数据失败" + e.getMessage());
		}
	}
}
