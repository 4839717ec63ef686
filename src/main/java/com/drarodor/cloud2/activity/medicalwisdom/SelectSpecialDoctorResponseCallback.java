/*
 * Handles the doctor-list reply, and only for request code 1. A non-empty docList is cached under
 * cacheFileName and shown through doctorAdapter. An empty or missing list detaches the adapter and
 * shows the no-data view. An error code fetches a captcha on "501" and otherwise shows messageOut.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.text.TextUtils;
import android.view.View;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.prefs.DataCache;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Doctor list responseCallback
 */
class SelectSpecialDoctorResponseCallback implements HttpCallbacks.ResponseCallback {
	private final SelectSpecialDoctorActivity activity;

	SelectSpecialDoctorResponseCallback(SelectSpecialDoctorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response, int requestCode) {
		if (requestCode == 1) {
			// The dialog is dismissed before parsing, so it closes even when the reply is null or
			// cannot be parsed.
			activity.progressHelper.dismiss();
			JSONObject obj = JsonUtils.parse(response);
			if (obj != null) {
				if ("0".equals(JsonUtils.getString(obj, "code"))) {
					JSONObject jsonObject = JsonUtils.getObject(obj, "data");
					if (jsonObject != null) {
						JSONArray ja = JsonUtils.getArray(jsonObject, "docList");
						if (ja != null && ja.length() > 0) {
							// The cache is filled before notifyDataSetChanged, so the refresh
							// happens after the new list is stored.
							DataCache.parseDoctors(jsonObject, activity.cacheFileName);

							activity.doctorAdapter.notifyDataSetChanged();

							activity.noDataView.setVisibility(View.GONE);
						} else {
							activity.doctorListView.setAdapter(null);
							activity.noDataView.setVisibility(View.VISIBLE);
						}
					} else {
						activity.doctorListView.setAdapter(null);
						activity.noDataView.setVisibility(View.VISIBLE);
					}
				} else {

					// The "501" path leaves noDataView as it is; every other error code shows it.
					if (JsonUtils.getString(obj, "code").equals("501")) {
						BaseActivity.getCaptcha();
					} else {
						String info = JsonUtils.getString(obj, "messageOut");
						if (!TextUtils.isEmpty(info)) {
							activity.alertMyDialog(info);
						}
						activity.noDataView.setVisibility(View.VISIBLE);
					}
				}

			}
		}
	}
}
