/*
 * On a cancel tap, logs the same Baidu Mobile Stats event name as the refund button, so both taps
 * are counted under one name. It then starts a countdown dialog at 3.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.baidu.mobstat.StatService;
import com.drarodor.cloud2.view.CountdownDialog;

class CancelOrderClickListener implements View.OnClickListener {
	final RegistrationDetailActivity detailActivity;

	CancelOrderClickListener(final RegistrationDetailActivity activity) {
		detailActivity = activity;
	}

	@Override
	public void onClick(View v) {
		// 百度统计代码
		StatService.onEvent(detailActivity, "cancelOrderButClick", "退号按钮点击次数", 1);

		CountdownDialog countdownDialog = new CountdownDialog(detailActivity);
		// Cancellation runs only from the dialog's finish callback.
		countdownDialog.setOnFinishListener(new CancelOrderConfirmListener(this));
		countdownDialog.startCountdown(3);
	}
}
