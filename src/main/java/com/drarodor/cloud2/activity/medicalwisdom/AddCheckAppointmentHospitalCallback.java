/*
 * Fills in the hospital for the check appointment screen from a hospital-list reply. The first
 * entry in data.hosList whose click and display flags pass becomes the activity's hosName and
 * hosId. Code "501" calls BaseActivity.getCaptcha, and other codes show messageOut in a dialog.
 * The loading helper is dismissed at the end of every call, whatever the request code or reply.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.HospitalBean;
import com.drarodor.cloud2.activity.parser.HospitalParser;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class AddCheckAppointmentHospitalCallback implements HttpCallbacks.ResponseCallback {
	final AddCheckAppointmentActivity activity;

	AddCheckAppointmentHospitalCallback(AddCheckAppointmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response, int requestCode) {
		JSONObject jsonobject = JsonUtils.parseObject(response);
		if (requestCode == 1 && jsonobject != null) {
			if ("0".equals(JsonUtils.getString(jsonobject, "code"))) {
				JSONObject data = JsonUtils.getObject(jsonobject, "data");
				if (data != null) {
					JSONArray hosList = JsonUtils.getArray(data, "hosList");
					if (hosList != null && hosList.length() > 0) {
						for (int i = 0; i < hosList.length(); i++) {
							JSONObject obj = JsonUtils.getObject(hosList, i);
							HospitalBean bean = (new HospitalParser()).parseHospital(obj);
							String clickFlag = bean.getClickFlag();
							String displayFlag = bean.getDisplayFlag();
							// Because && binds tighter than ||, an entry is skipped when either
							// flag is present and differs from its TURE code. A null flag does not
							// exclude it.
							if (clickFlag != null && !clickFlag.equals(CodeEnums.ClickableFlag.TURE.getCode()) || displayFlag != null
									&& !displayFlag.equals(CodeEnums.DisplayFlag.TURE.getCode())) {
								continue;
							}
							activity.hosName = bean.getHosName();
							// hosName is stored even when empty, but in that case the view keeps
							// its previous text.
							if (activity.hosName != null && !activity.hosName.equals("")) {
								activity.hosNameView.setText(activity.hosName);
							}
							activity.hosId = bean.getHosId();

							// Stopping here keeps the first entry that passes. If none passes,
							// hosName and hosId stay unchanged.
							break;
						}

					}
				}
			}
			else if (JsonUtils.getString(jsonobject, "code").equals("501")){
				BaseActivity.getCaptcha();
			}
			else {
				String s = JsonUtils.getString(jsonobject, "messageOut");
				if (s != null && !s.equals("")) {
					activity.alertMyDialog(s);
				}
			}
		}
		activity.loadingHelper.dismiss();
	}
}
