/*
 * Lists visit patients from the DataCache entry chosen by getExtra(), reading its JSON "data"
 * array afresh on each call. getView tags each row with getExtra() plus the position. It rebinds
 * only when that tag differs, and inflates a new view each time it does. Identity card and phone
 * numbers are masked before display.
 */
package com.drarodor.cloud2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.prefs.DataCache;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 就诊人信息的适配器
 *
 */
public class PatientCardAdapter extends BaseListAdapter {
	public PatientCardAdapter(Context context) {
		super(context);
	}

	@Override
	public int getCount() {
		JSONArray dataArray = null;

		String jsonCache = DataCache.getVisitPatients(getExtra());

		JSONArray dataJo = JsonUtils.getJsonArray(jsonCache, "data");
		if (dataJo != null) {
			dataArray = dataJo;
		}

		int counts = 0;
		if (dataArray != null) {
			counts = dataArray.length();
		}
		return counts;
	}

	@Override
	public Object getItem(int position) {
		// No item object is exposed; entries are read only from the cache.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		boolean needRefresh = false;

		if (convertView != null) {
			String tag_refreshTag = (String) convertView.getTag();
			// This is string concatenation, so extra "x" and position 1 give the tag "x1". A
			// recycled view already showing that row of that extra is returned untouched.
			if (!(getExtra() + position).equals(tag_refreshTag))
				needRefresh = true;
		} else {
			needRefresh = true;
		}

		if (needRefresh) {

			JSONArray dataArray = null;

			String jsonCache = DataCache.getVisitPatients(getExtra());

			JSONArray dataJo = JsonUtils.getJsonArray(jsonCache, "data");
			if (dataJo != null) {

				dataArray = dataJo;

			}

			int counts = 0;
			if (dataArray != null) {
				counts = dataArray.length();
			}

			// When the array is empty or the entry is null, convertView is returned unchanged,
			// which is null for a fresh slot.
			if (counts > 0) {
				JSONObject tempObj = JsonUtils.getJsonObject(dataArray, position);
				if (null != tempObj) {
					// The view is inflated anew rather than reused, so fields skipped below stay
					// at their layout defaults instead of showing another patient's data.
					convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.visit_patient_item, parent, false);

					String patientName = JsonUtils.getString(tempObj, "patientName");
					String patientCard = JsonUtils.getString(tempObj, "patientCard");
					String patientPhone = JsonUtils.getString(tempObj, "patientPhone");
					String patientJzkh = JsonUtils.getString(tempObj, "patientJzkh");
					String relation = JsonUtils.getString(tempObj, "relation");

					// 赋值
					if (!TextUtils.isEmpty(patientJzkh)) {
						TextView visit_patient_jzkh = (TextView) convertView.findViewById(R.id.visit_patient_jzkh);
						visit_patient_jzkh.setText("就诊卡号：" + patientJzkh);
					}

					if (!TextUtils.isEmpty(patientCard)) {
						// Only values longer than 17 characters are shown. An 18-character number
						// keeps its first 6 and last 4 characters around 8 asterisks, and shorter
						// numbers leave the field at its layout default.
						if (patientCard.length() > 17) {
							patientCard = patientCard.substring(0, 6) + "********" + patientCard.substring(14, patientCard.length());// 隐藏身份证号码中间8位
							if (!TextUtils.isEmpty(patientCard)) {
								TextView visit_patient_card = (TextView) convertView.findViewById(R.id.visit_patient_card);
								visit_patient_card.setText("身份证号：" + patientCard);
							}

						}

					}

					if (!TextUtils.isEmpty(patientPhone)) {
						// Numbers longer than 10 characters keep the first 3 characters, then 4
						// asterisks, then everything from index 7. An 11-digit number therefore
						// shows only its last 4 digits.
						if (patientPhone.length() > 10) {
							patientPhone = patientPhone.substring(0, 3) + "****" + patientPhone.substring(7, patientPhone.length());// 隐藏手机号码中间4位
							if (!TextUtils.isEmpty(patientPhone)) {
								TextView visit_patient_phone = (TextView) convertView.findViewById(R.id.visit_patient_phone);
								visit_patient_phone.setText("手机号码：" + patientPhone);
							}

						}

					}

					if (!TextUtils.isEmpty(patientName)) {
						TextView visit_patient_name = (TextView) convertView.findViewById(R.id.visit_patient_name);
						visit_patient_name.setText(patientName);
					}

					// The relation line depends on patientName being present, not on relation
					// itself.
					if (!TextUtils.isEmpty(patientName)) {
						TextView visit_patient_relation = (TextView) convertView.findViewById(R.id.visit_patient_relation);
						visit_patient_relation.setText("与患者关系：" + relation);
					}

					// The tag records which extra and position this view was built for; the check
					// at the top of getView reads it back.
					convertView.setTag(getExtra() + position);
				}
			}

		}

		return convertView;
	}
}
