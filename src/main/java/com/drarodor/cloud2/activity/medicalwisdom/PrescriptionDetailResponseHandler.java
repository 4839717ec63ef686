/*
 * Fills PrescriptionDetailActivity from a prescription reply. Header views take values the
 * activity already holds, and each data item becomes a PrescriptionDetailBean appended to
 * prescriptionItems. Only status 1 with code "0" is handled.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.activity.bean.PrescriptionDetailBean;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.ListViewUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class PrescriptionDetailResponseHandler implements HttpCallbacks.ResponseCallback {
	final PrescriptionDetailActivity activity;

	PrescriptionDetailResponseHandler(PrescriptionDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResponse(String response, int status) {
		JSONObject json = JsonUtils.parse(response);
		if (status == 1) {
			if ("0".equals(JsonUtils.getString(json, "code"))) {
				JSONArray dataArray = JsonUtils.getJsonArray(json, "data");
				if (dataArray != null && dataArray.length() > 0) {
					// Header views are set only when at least one drug item arrives, and their
					// values come from activity fields, not from this reply.
					activity.dateView.setText(activity.encountDate);
					activity.descriptionView.setText(activity.diagnosisName);
					
					activity.hospitalView.setText(activity.visitOrgName);
					activity.doctorNameView.setText(activity.doctorName);
					activity.deptNameView.setText(activity.deptName);

					int count = dataArray.length();
					// Items are appended without clearing prescriptionItems first, so a repeated
					// reply adds its items again.
					for (int i = 0; i < count; i++) {
						try {
							JSONObject itemObj = dataArray.getJSONObject(i);
							PrescriptionDetailBean item = new PrescriptionDetailBean();

							String amount = JsonUtils.getString(itemObj, "amount");
							String instruction = JsonUtils.getString(itemObj, "administration");
							String dosage = JsonUtils.getString(itemObj, "dosage");
							String drugCode = JsonUtils.getString(itemObj, "drugCode");
							String drugFormat = JsonUtils.getString(itemObj, "drugSpec");
							String drugName = JsonUtils.getString(itemObj, "drugName");
							String frequency = JsonUtils.getString(itemObj, "frequency");
							String quantity = JsonUtils.getString(itemObj, "units");
							// The drug unit is read from the key grugUnits, while the value under
							// units goes to setUnits.
							String unit = JsonUtils.getString(itemObj, "grugUnits");
							String no = JsonUtils.getString(itemObj, "itemNo");

							item.setAmount(amount);
							item.setAdministration(instruction);
							item.setDosage(dosage);
							item.setDrugCode(drugCode);
							item.setDrugSpec(drugFormat);
							item.setDrugName(drugName);
							item.setFrequency(frequency);
							item.setUnits(quantity);
							item.setDrugUnits(unit);
							item.setItemNo(no);

							activity.prescriptionItems.add(item);
						} catch (Exception e) {
							e.printStackTrace();
							break;
						}
					}
				}
				// The adapter refresh and height recalculation run even when no items arrived, and
				// setListViewHeight is called after the adapter has been notified.
				activity.prescriptionAdapter.notifyDataSetChanged();
				ListViewUtils.setListViewHeight(activity.prescriptionListView);
			}
		}
	}

}
