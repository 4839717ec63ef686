/*
 * Handles the save button on the past-history edit screen. It requires a disease name and a
 * treatment and checks that a network is available. It then sends the form as JSON in request
 * 101507 with the saved token, and the reply goes to the activity's responseListener with result
 * type 1.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;
import android.widget.Toast;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.common.LogUtils;
import com.drarodor.cloud2.common.NetworkUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class PastHistorySaveListener implements View.OnClickListener {
	final EditPastHistoryActivity activity;
	
	PastHistorySaveListener(EditPastHistoryActivity i){
		activity = i;
	}
	@Override
	public void onClick(View v) {

		// Checks stop at the first failure, in this order: disease name, treatment, then network.
		if(activity.diseaseNameView.getText().length() == 0){
			Toast.makeText(activity, "病症名称不能为空", Toast.LENGTH_LONG).show();
		}else if(activity.treatmentView.getText().length() == 0){
			Toast.makeText(activity, "主治内容不能为空", Toast.LENGTH_LONG).show();
		}else if (!NetworkUtils.isNetworkAvailable(activity)) {
			activity.showToast(activity.getString(R.string.no_network));
		}else {
			JSONObject jb = new JSONObject();
			try {
				jb.put("psnId", AppPrefs.getString("psnId",""));
				jb.put("id", activity.pastHistoryId);
				jb.put("diagnosesDate", activity.diagnosisDateView.getText().toString());
				// diseaseCode is sent as the fixed value "1", whatever name was entered.
				jb.put("diseaseCode", "1");
				jb.put("diseaseName", activity.diseaseNameView.getText().toString());
				jb.put("treatment", activity.treatmentView.getText().toString());
				jb.put("recordSource", activity.recordSource);
				activity.requestManager.sendRequest("101507", jb.toString(),
						AppPrefs.getString("token", ""), activity.responseListener,1);
			} catch (JSONException e) {
				LogUtils.error("获取数据失败"+e.getMessage());
			}
		}
	}
}
