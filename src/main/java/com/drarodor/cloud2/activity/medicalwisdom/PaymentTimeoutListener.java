/*
 * When the payment countdown ends, replaces the timer with the finished text and hides the deny
 * button. It also disables and greys the pay button and tells the user the order timed out.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.R;
import com.drarodor.cloud2.common.Anticlockwise;

class PaymentTimeoutListener implements Anticlockwise.CountdownListener {
	final RegistrationDetailActivity detailActivity;

	PaymentTimeoutListener(final RegistrationDetailActivity activity) {
		detailActivity = activity;
	}

	/**
	 * 支付倒计时结束后的界面更新
	 */
	@Override
	public void onCountdownFinished() {
		detailActivity.timerCountLayout.setVisibility(View.GONE);
		detailActivity.timerFinishText.setVisibility(View.VISIBLE);
		detailActivity.setViewGoneBySynchronization(detailActivity.denyButton);
		// Disabling the button, not just recolouring it, stops a pay attempt on the expired order.
		detailActivity.payButton.setEnabled(false);
		detailActivity.payButton.setBackgroundResource(R.drawable.btn_gray_corner_select);
		detailActivity.alertMyDialog("订单支付超时，请重新下单");
	}
}
