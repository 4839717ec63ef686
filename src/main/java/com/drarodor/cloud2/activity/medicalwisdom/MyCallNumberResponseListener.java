/*
 * Turns server replies to the two call-number requests into ExamReportHeader rows for
 * MyCallNumberActivity. Both request types take the same path: dismiss the loader, save the
 * current time in preferences, and on code "0" rebuild the matching list (myCalls or
 * departmentCalls) from data.list. It then shows either the list or the empty view and notifies
 * the adapter. Each call field goes into a fixed ExamReportHeader setter, for example deptName
 * into setDoctorName and docName into setReportDate.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.ExamReportHeader;
import com.drarodor.cloud2.common.DateUtils;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.common.TimeUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 呼叫信息请求响应监听器
 * 
 *
 */
class MyCallNumberResponseListener implements HttpCallbacks.ResponseCallback {

	final MyCallNumberActivity activity;

	MyCallNumberResponseListener(MyCallNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response, int requestType) {
		// Dismissed before parsing, so it runs for every request type and every reply.
		activity.loadingHelper.dismiss();
		JSONObject json = JsonUtils.parse(response);
		if (requestType == MyCallNumberActivity.REQUEST_MY_CALL) {
			Calendar calendar = Calendar.getInstance();
			// Hour and minute are joined without padding, e.g. 9:05 is saved as "9:5".
			String string = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
			AppPrefs.putString("", string);
			if ("0".equals(JsonUtils.getString(json, "code"))) {// 请求结果成功
				// Old rows are cleared only after a successful code, so a failed reply keeps the
				// previous list on screen.
				if (activity.myCalls != null && activity.myCalls.size() > 0) {
					activity.myCalls.clear();
				}
				JSONObject data = JsonUtils.getObject(json, "data");
				if (data != null) {
					JSONArray array = JsonUtils.getArray(data, "list");
					// A missing or empty list leaves myCalls empty, which later shows emptyView.
					if (array != null && array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							JSONObject js = JsonUtils.getObjectAt(array, i);
							ExamReportHeader myCall = new ExamReportHeader();
							myCall.setRemark(JsonUtils.getString(js, "updateTime"));
							myCall.setHospitalName(JsonUtils.getString(js, ""));
							myCall.setDeptName(JsonUtils.getString(js, ""));
							myCall.setDoctorName(JsonUtils.getString(js, "deptName"));
							myCall.setReportDate(JsonUtils.getString(js, "docName"));
							String visitDate = JsonUtils.getString(js, "visitDate");
							// Only an 8-character visitDate is converted, from the compact date
							// format to the display one, and stored as patientName. Any other
							// length leaves it unset.
							if (StringUtils.isNotEmpty(visitDate) && visitDate.length() == 8) {
								myCall.setPatientName(DateUtils.format(DateUtils.parse(visitDate,
										DateUtils.COMPACT_DATE_FORMAT), DateUtils.DISPLAY_DATE_FORMAT));
							} 
							// ampm goes through TimeUtils.formatAmPm and is stored as gender;
							// curNo, beforeNum and docTime fill patientNo, bedNo and diagnosis.
							myCall.setGender(TimeUtils.formatAmPm(JsonUtils.getString(js, "ampm")));
							myCall.setAge(JsonUtils.getString(js, ""));
							myCall.setPatientNo(JsonUtils.getString(js, "curNo"));
							myCall.setBedNo(JsonUtils.getString(js, "beforeNum"));
							myCall.setDiagnosis(JsonUtils.getString(js, "docTime"));
							activity.myCalls.add(myCall);
						}
					}
				}
				// Exactly one of listView and emptyView stays visible, depending on whether any
				// row was parsed.
				if (activity.myCalls != null && activity.myCalls.size() > 0) {
					activity.listView.setVisibility(View.VISIBLE);
					activity.emptyView.setVisibility(View.GONE);
				} else {
					activity.listView.setVisibility(View.GONE);
					activity.emptyView.setVisibility(View.VISIBLE);
				}
				activity.adapter.notifyDataSetChanged();
			} else if (JsonUtils.getString(json, "code").equals("501")) {
				// Code "501" requests a captcha through BaseActivity; any other non-zero code
				// leaves the lists and views as they were.
				BaseActivity.getCaptcha();
			}
		} else if (requestType == MyCallNumberActivity.REQUEST_DEPARTMENT_CALL) {
			// The department branch repeats the same steps on departmentCalls. A change to the
			// field mapping has to be made in both branches for the two tabs to match.
			Calendar calendar = Calendar.getInstance();
			String string = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
			AppPrefs.putString("", string);
			if ("0".equals(JsonUtils.getString(json, "code"))) {// 请求结果成功
				if (activity.departmentCalls != null && activity.departmentCalls.size() > 0) {
					activity.departmentCalls.clear();
				}
				JSONObject data = JsonUtils.getObject(json, "data");
				if (data != null) {
					JSONArray array = JsonUtils.getArray(data, "list");
					if (array != null && array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							JSONObject js = JsonUtils.getObjectAt(array, i);
							ExamReportHeader departmentCall = new ExamReportHeader();
							departmentCall.setRemark(JsonUtils.getString(js, "updateTime"));
							departmentCall.setHospitalName(JsonUtils.getString(js, ""));
							departmentCall.setDeptName(JsonUtils.getString(js, ""));
							departmentCall.setDoctorName(JsonUtils.getString(js, "deptName"));
							departmentCall.setReportDate(JsonUtils.getString(js, "docName"));
							String visitDate = JsonUtils.getString(js, "visitDate");
							if (StringUtils.isNotEmpty(visitDate) && visitDate.length() == 8) {
								departmentCall.setPatientName(DateUtils.format(DateUtils.parse(visitDate,
										DateUtils.COMPACT_DATE_FORMAT), DateUtils.DISPLAY_DATE_FORMAT));
							} 
							departmentCall.setGender(TimeUtils.formatAmPm(JsonUtils.getString(js, "ampm")));
							departmentCall.setAge(JsonUtils.getString(js, ""));
							departmentCall.setPatientNo(JsonUtils.getString(js, "curNo"));
							departmentCall.setBedNo(JsonUtils.getString(js, "beforeNum"));
							departmentCall.setDiagnosis(JsonUtils.getString(js, "docTime"));
							activity.departmentCalls.add(departmentCall);
						}
					}
				}
				if (activity.departmentCalls != null && activity.departmentCalls.size() > 0) {
					activity.listView.setVisibility(View.VISIBLE);
					activity.emptyView.setVisibility(View.GONE);
				} else {
					activity.listView.setVisibility(View.GONE);
					activity.emptyView.setVisibility(View.VISIBLE);
				}
				activity.adapter.notifyDataSetChanged();
			} else if (JsonUtils.getString(json, "code").equals("501")) {
				BaseActivity.getCaptcha();
			}
		}
	}
}
