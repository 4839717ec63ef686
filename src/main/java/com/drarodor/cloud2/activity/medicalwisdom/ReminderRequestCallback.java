/*
 * Turns the registration list reply into reminder rows by pairing each list item with every
 * message in activity.reminderList that has the same orderId. Each pair yields one
 * RegistrationBean with the message's ID and time plus the registration fields; items with no
 * matching message add nothing. The rebuilt list is then sorted and the adapter notified.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.activity.bean.MessageInfo;
import com.drarodor.cloud2.activity.bean.RegistrationBean;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 就诊提醒：从挂号记录中取出与提醒消息订单号相同的记录，带上消息的 ID 和时间
 */
class ReminderRequestCallback implements HttpCallbacks.ResponseCallback {
	final TreatmentReminderActivity activity;

	ReminderRequestCallback(TreatmentReminderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response, int type) {
		// Dismissed before the type check, so the dialog closes even for replies of another
		// request type.
		TreatmentReminderActivity.loadingDialog.dismiss();
		if (type != TreatmentReminderActivity.reminderRequestType) {
			return;
		}
		JSONObject resp = JsonUtils.parseObject(response);
		String code = JsonUtils.getString(resp, "code");
		if ("0".equals(code)) {
			// Cleared only on code "0"; other codes leave the current rows in place.
			activity.reminders.clear();
			JSONArray list = JsonUtils.getJSONArray(JsonUtils.getJSONObject(resp, "data"), "list");
			for (int i = 0; list != null && i < list.length(); i++) {
				JSONObject item = JsonUtils.getJSONObjectAt(list, i);
				String orderId = JsonUtils.getString(item, "orderId");
				for (MessageInfo message : activity.reminderList) {
					// Two messages with the same orderId give two rows for one item.
					if (message.getOrderId().equals(orderId)) {
						String date = JsonUtils.getString(item, "appointmentDate");
						String appointmentTime = JsonUtils.getString(item, "appointmentTime");
						RegistrationBean r = new RegistrationBean();
						r.setMessageId(message.getMessageId());
						r.setMessageTime(message.getMessageTime());
						r.setOrderId(orderId);
						r.setDeptName(JsonUtils.getString(item, "deptName"));
						r.setDocName(JsonUtils.getString(item, "docName"));
						r.setHosName(JsonUtils.getString(item, "hosName"));
						r.setRegisterType(JsonUtils.getString(item, "registerType"));
						// appointmentDate needs at least eight characters; the first eight are
						// split 4/2/2 with slashes, so "YYYYMMDD" becomes "YYYY/MM/DD", followed
						// by the time and trailing spaces.
						r.setVisitTime(date.substring(0, 4) + "/" + date.substring(4, 6) + "/" + date.substring(6, 8) + "  " + appointmentTime + "  ");
						r.setOrderStatus(JsonUtils.getString(item, "orderStatus"));
						r.setAppointmentNumber(JsonUtils.getString(item, "appointmentNumber"));
						r.setAppointmentTime(appointmentTime);
						r.setHosId(JsonUtils.getString(item, "hosId"));
						r.setIfEvaluate(JsonUtils.getString(item, "ifEvaluate"));
						r.setIfAlreadyEvaluate(JsonUtils.getString(item, "ifAlreadyEvaluate"));
						r.setHosOrderId(JsonUtils.getString(item, "hosOrderId"));
						activity.reminders.add(r);
					}
				}
			}
			// Sorted before notifying, so the list first draws in the comparator's order.
			activity.sortReminders(activity.reminders);
			activity.adapter.notifyDataSetChanged();
		} else if ("501".equals(code)) {
			BaseActivity.getCaptcha();
		}
	}
}
