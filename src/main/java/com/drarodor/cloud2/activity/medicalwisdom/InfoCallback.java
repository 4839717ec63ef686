/*
 * Handles the hospitalization info response, processing it only when mode equals the activity's
 * requestMode. On code "0" with a data object, the data is saved to a local cache file, bound into
 * the view and shown. Without a data object, the no-message text is shown instead. Other codes
 * show the "data" field as a toast.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.text.TextUtils;
import android.view.View;

import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.prefs.DataCache;

import org.json.JSONObject;

class InfoCallback implements HttpCallbacks.ResponseCallback {

	final HospitalizationInfoActivity activity;
	InfoCallback(HospitalizationInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(String str, int mode) {
		if (mode == HospitalizationInfoActivity.requestMode) {
			JSONObject rootJSONObject = JsonUtils.parseObject(str);
			if (rootJSONObject != null) {
				if ("0".equals(JsonUtils.getString((JSONObject) rootJSONObject, "code"))) {
					JSONObject dataJSONObject = JsonUtils.getObject(rootJSONObject, "data");
					if (dataJSONObject != null) {
						// The data is cached before binding, under the file name
						// hospitalizationInfoList.dat.
						DataCache.save(dataJSONObject, "hospitalizationInfoList.dat");
						activity.bindTypes(dataJSONObject) ;
						activity.dataView.setVisibility(View.VISIBLE) ;
						activity.noMessageText.setVisibility(View.GONE) ;
					} else {// 没有数据
						activity.dataView.setVisibility(View.GONE) ;
						activity.noMessageText.setVisibility(View.VISIBLE) ;
					}
				} else {// 显示错误信息
					// On failure the message is read from "data", not from messageOut as in the
					// bill callbacks; an empty value shows no toast.
					String errorStr = JsonUtils.getString(rootJSONObject, "data");
					if (!TextUtils.isEmpty(errorStr)) {
						activity.showToast(errorStr);
					}
				}
			}
			// Dismissed only when the mode matches; responses with any other mode leave the
			// progress dialog as it is.
			activity.progress.dismiss();// 取消等待条
		}
	}

}
