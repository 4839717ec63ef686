/*
 * On a refund tap, logs a Baidu Mobile Stats event and then shows a countdown dialog started at 3,
 * whose finish listener asks the detail activity for a refund.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.baidu.mobstat.StatService;
import com.drarodor.cloud2.view.CountdownDialog;

class CancelOrderAltClickListener implements View.OnClickListener {
	final RegistrationDetailActivity detailActivity;

	CancelOrderAltClickListener(final RegistrationDetailActivity activity) {
		detailActivity = activity;
	}

	@Override
	public void onClick(View v) {
		// 百度统计代码
		StatService.onEvent(detailActivity, "cancelOrderButClick", "退号按钮点击次数", 1);

		CountdownDialog countdownDialog = new CountdownDialog(detailActivity);
		// The refund is requested only from the dialog's finish callback, not on the tap itself.
		countdownDialog.setOnFinishListener(new CancelOrderAltConfirmListener(this));
		countdownDialog.startCountdown(3);
	}
}
