/*
 * Fills the reminder bill detail screen from the response's data object. Each field goes to the
 * activity's bindRow along with its text view and row view. Amounts pass through amount, which
 * turns an empty value into an empty string. Dates are converted from SOURCE_PATTERN to
 * DISPLAY_PATTERN. Code "501" triggers a captcha refresh, other failures toast messageOut, and the
 * progress dialog is dismissed in every case.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;
import android.widget.Toast;

import com.drarodor.cloud2.activity.base.BaseActivity;
import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.DateUtils;
import com.drarodor.cloud2.common.HttpCallbacks;
import com.drarodor.cloud2.common.JsonUtils;
import com.drarodor.cloud2.common.StringUtils;

import org.json.JSONObject;

class ReminderDetailCallback implements HttpCallbacks.ResponseCallback {

	final HospitalizationBillReminderDetailActivity activity;
	ReminderDetailCallback(HospitalizationBillReminderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String str, int responseCode) {
		JSONObject responseJo = JsonUtils.parseObject(str);
		if (responseCode == 1 && responseJo != null) {
			if ("0".equals(JsonUtils.getString((JSONObject) responseJo, "code"))) {
				JSONObject dataJo = JsonUtils.getObject(responseJo, "data");
				if(dataJo != null){
					String temporaryPay = JsonUtils.getString(dataJo, "temporaryPay") ;
					String totalCost = JsonUtils.getString(dataJo, "totalCost") ;
					String medicareCost = JsonUtils.getString(dataJo, "medicareCost") ;
					String payableCost = JsonUtils.getString(dataJo, "payableCost") ;
					String prepaidCost = JsonUtils.getString(dataJo, "prepaidCost") ;
					String patName = JsonUtils.getString(dataJo, "patName") ;
					String hosId = JsonUtils.getString(dataJo, "hosId") ;
					String hosName = JsonUtils.getString(dataJo, "hosName") ;
					String sickRoom = JsonUtils.getString(dataJo, "sickRoom") ;
					String bedNo = JsonUtils.getString(dataJo, "bedNo") ;
					String createDate = JsonUtils.getString(dataJo, "createDate") ;
					String deadline = JsonUtils.getString(dataJo, "deadline") ;
					String payState = JsonUtils.getString(dataJo, "payState") ;
					String paymentCost = JsonUtils.getString(dataJo, "paymentCost") ;
					String paymentDate = JsonUtils.getString(dataJo, "paymentDate") ;
					// temporaryPay has no unit suffix and is bound with a null row.
					activity.bindRow(amount(temporaryPay, ""), activity.tempPayText, null) ;
					// A missing deadline hides the deadline label instead of showing empty
					// parentheses.
					if (StringUtils.isNotEmpty(deadline)) {
						String deadlineString = DateUtils.convert(deadline, DateUtils.SOURCE_PATTERN,
								DateUtils.DISPLAY_PATTERN);
						activity.deadlineText.setText("(截至" + deadlineString + ")") ;
					} else {
						activity.deadlineText.setVisibility(View.GONE) ;
					}
					// These four amounts get the 元 suffix; an empty value reaches bindRow as an
					// empty string.
					activity.bindRow(amount(totalCost, "元"), activity.totalCostText, activity.totalCostRow) ;
					activity.bindRow(amount(medicareCost, "元"), activity.medicareCostText, activity.medicareCostRow) ;
					activity.bindRow(amount(payableCost, "元"), activity.payableCostText, activity.payableCostRow) ;
					activity.bindRow(amount(prepaidCost, "元"), activity.prepaidCostText, activity.prepaidCostRow) ;
					activity.bindRow(patName, activity.patNameText, activity.patNameRow) ;
					activity.bindRow(hosName, activity.hospitalNameText, activity.hospitalNameRow) ;
					// The hospitalization number comes from the activity's own field, not from
					// this response.
					activity.bindRow(activity.hospitalizationNum, activity.hospitalizationNumText, activity.hospitalizationNumRow) ;
					activity.bindRow(sickRoom, activity.sickroomText, activity.sickroomRow) ;
					activity.bindRow(bedNo, activity.bedNumText, activity.bedNumRow) ;
					// Any payState other than the YES code, including an empty one, shows the NOT
					// label.
					if (StringUtils.isNotEmpty(payState) && payState.equals(CodeEnums.PayStatus.YES.getCode()) ) {
						activity.payStateText.setText(CodeEnums.PayStatus.YES.getLabel()) ;
					} else {
						activity.payStateText.setText(CodeEnums.PayStatus.NOT.getLabel()) ;
					}
					// Unlike deadline, createDate is converted whether or not it is empty, and the
					// result goes to bindRow with its row.
					String createdDateString = DateUtils.convert(createDate, DateUtils.SOURCE_PATTERN,
							DateUtils.DISPLAY_PATTERN);
					activity.bindRow(createdDateString, activity.createDateText, activity.createDateRow) ;
				}
			} else if (JsonUtils.getString((JSONObject) responseJo, "code").equals(
					"501")) {// 验证码失效
				BaseActivity.getCaptcha();
			} else {// 返回别的错误信息
				// A null or empty messageOut shows no toast.
				String message = JsonUtils.getString(responseJo, "messageOut");
				if (message != null && !message.equals("")) {
					Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
				}
			}

		}

		// Runs for every outcome, including a non-1 responseCode or a body that does not parse.
		activity.progress.dismiss();
		
	}

	/**
	 * Returns an empty string for an empty value; otherwise it formats the parsed number and
	 * appends suffix. For example, "1200.5" with "元" becomes formatAmount(1200.5) followed by 元. A
	 * non-numeric value throws NumberFormatException.
	 */
	private static String amount(String value, String suffix) {
		if (!StringUtils.isNotEmpty(value)) {
			return "";
		}
		return StringUtils.formatAmount(Double.parseDouble(value)) + suffix;
	}

}
