/*
 * Chooses what the deny button does from its current label. For the refund label it reads the
 * hospital's IF_ONLINE_BACK preference: the yes code reloads the order detail with REQUEST_EXTRA
 * and showLoading off, and any other value tells the user to refund at the hospital window. Any
 * other label shows a confirm dialog wired to the activity's back and cancel listeners.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.common.CodeEnums;
import com.drarodor.cloud2.common.DialogUtils;
import com.drarodor.cloud2.common.StringUtils;
import com.drarodor.cloud2.prefs.AppPrefs;

class CancelRegistrationClickListener implements View.OnClickListener {
	final RegistrationDetailActivity detailActivity;

	CancelRegistrationClickListener(final RegistrationDetailActivity activity){
		detailActivity = activity;
	}

	/**
	 * 点击取消挂号按钮，二次确认框跳转
	 */
	@Override
	public void onClick(View v) {
		// The branch depends on the displayed text, so whatever code sets the label decides which
		// action runs.
		String denyText = detailActivity.denyButton.getText().toString(); // 按钮文字

		if (denyText.equals("申请退号")) {
			String onlineBackFlag = AppPrefs.getStringKeyed("IF_ONLINE_BACK", detailActivity.hosId, "");
			if (StringUtils.isNotEmpty(onlineBackFlag) && onlineBackFlag.equals(CodeEnums.YesNoResponse.YES.getCode())) {
				detailActivity.showLoading = false;
				detailActivity.loadOrderDetail(detailActivity.orderId, RegistrationDetailActivity.REQUEST_EXTRA);
			} else {
				DialogUtils.showAlert(detailActivity, "提示", "请至医院窗口办理退号退费", "我知道了");
			}
		} else {
			// 一天内允许取消的次数
			String cancelTimes = AppPrefs.getStringKeyed("CANCEL_TIME_PER_DAY", detailActivity.hosId, "");

			String cancelTip = "你确定要" + denyText + "吗？";
			if (StringUtils.isNotEmpty(detailActivity.payorFlag)) {
				if (detailActivity.payorFlag.equals(CodeEnums.YesNoNumeric.YES.getCode())) {
					// An empty or "0" daily limit keeps the plain question. A limit of "2" instead
					// warns that after 2 successful bookings in a day, this action blocks phone
					// booking for the rest of that day.
					if (StringUtils.isNotEmpty(cancelTimes) && !cancelTimes.equals("0")) {
						cancelTip = "一天内" + cancelTimes + "次预约挂号成功后" + denyText + ",当天将不能再进行手机挂号!";
					}
				}
			}
			DialogUtils.showConfirm(detailActivity, "提示 ", cancelTip, "取消", "确定", detailActivity.backClickListener, detailActivity.cancelClickListener);
		}
	}
}
