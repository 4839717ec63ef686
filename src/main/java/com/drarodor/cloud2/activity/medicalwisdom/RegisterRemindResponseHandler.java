/*
 * Turns a registration query response into the reminder list. On code "0" it clears the activity's
 * registers. For each returned order it builds a RegistrationBean from every message in
 * registerList with that order id, merging the message id and time with the order's fields, then
 * re-sorts and refreshes the adapter. An empty or missing list hides the list view, code "501"
 * fetches a captcha, and other response types are ignored.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.MessageInfo;
import com.drarodor.cloud2.activity.bean.RegistrationBean;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class RegisterRemindResponseHandler implements HttpCallbacks.ResponseCallback {
	final RegisterRemindActivity activity;

	RegisterRemindResponseHandler(final RegisterRemindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRegisterListResponse(String response, int type) {
		JSONObject resp = JsonUtils.parseObject(response);
		// The loading dialog is dismissed before the code is checked, so it closes on failure
		// codes too.
		if (type == RegisterRemindActivity.TYPE_REGISTER_QUERY) {
			RegisterRemindActivity.loadingDialog.dismiss();
			String code = JsonUtils.getString(resp, "code");
			if ("0".equals(code)) {
				// Clearing first makes each successful response replace the list rather than add
				// to it.
				if (activity.registers != null && activity.registers.size() > 0) {
					activity.registers.clear();
				}
				JSONArray list = JsonUtils.getJSONArray(JsonUtils.getJSONObject(resp, "data"), "list");
				if (list != null && list.length() > 0) {
					activity.setViewVisiableBySynchronization(activity.registerListView);

					for (int i = 0; i < list.length(); i++) {
						JSONObject item = JsonUtils.getJSONObjectAt(list, i);

						String orderId = JsonUtils.getString(item, "orderId");
						// An order that matches several messages gives one bean per message, and
						// an order with no matching message adds nothing.
						for (MessageInfo message : activity.registerList) {
							if (message.getOrderId().equals(orderId)) {
								RegistrationBean r = new RegistrationBean();
								r.setMessageId(message.getMessageId());
								r.setMessageTime(message.getMessageTime());

								String docName = JsonUtils.getString(item, "docName");
								String deptName = JsonUtils.getString(item, "deptName");
								String hosName = JsonUtils.getString(item, "hosName");
								String registerType = JsonUtils.getString(item, "registerType");
								String appointmentDate = JsonUtils.getString(item, "appointmentDate");
								String appointmentTime = JsonUtils.getString(item, "appointmentTime");
								String appointmentNumber = JsonUtils.getString(item, "appointmentNumber");
								String orderStatus = JsonUtils.getString(item, "orderStatus");
								String hosOrderId = JsonUtils.getString(item, "hosOrderId");
								String hosId = JsonUtils.getString(item, "hosId");
								// 是否需要评价
								String ifEvaluate = JsonUtils.getString(item, "ifEvaluate");
								// 是否已经评价
								String ifAlreadyEvaluate = JsonUtils.getString(item, "ifAlreadyEvaluate");

								// appointmentDate is read as eight digits split 4/2/2. For
								// example, "12345678" becomes "1234/56/78", and a shorter value
								// throws.
								String appointmentDateParts = appointmentDate.subSequence(0, 4) + "/" + appointmentDate.substring(4, 6) + "/"
										+ appointmentDate.subSequence(6, 8);
								String time = appointmentDateParts + "  " + appointmentTime + "  ";

								r.setOrderId(orderId);
								r.setDeptName(deptName);
								r.setDocName(docName);
								r.setHosName(hosName);
								r.setRegisterType(registerType);
								r.setVisitTime(time);
								r.setOrderStatus(orderStatus);
								r.setAppointmentNumber(appointmentNumber);
								r.setAppointmentTime(appointmentTime);
								r.setHosId(hosId);
								r.setIfEvaluate(ifEvaluate);
								r.setIfAlreadyEvaluate(ifAlreadyEvaluate);
								r.setHosOrderId(hosOrderId);
								activity.registers.add(r);
							}
							// Sorting runs after every message checked, so the list stays in
							// sortRegisters order as beans are added.
							if (activity.registers != null && activity.registers.size() > 0) {
								activity.sortRegisters(activity.registers);
							}
						}
					}
				} else {
					activity.setViewGoneBySynchronization(activity.registerListView);
				}
				// The adapter is refreshed on every success, so rows that were cleared disappear
				// even when no orders come back.
				activity.registerAdapter.notifyDataSetChanged();
			} else if (JsonUtils.getString(resp, "code").equals("501")) {
				BaseActivity.getCaptcha();
			}
		}
	}
}
