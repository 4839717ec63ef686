/*
 * Runs when the Anticlockwise payment countdown completes. It hides the timer layout, shows the
 * timer-finished view, hides the deny and pay buttons, and then shows an alert dialog.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.common.Anticlockwise;

class PaymentTimeoutCallback implements Anticlockwise.CountdownListener {

	final PhysicalOrderDetailActivity activity;

	PaymentTimeoutCallback(PhysicalOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeComplete() {
		activity.timerCountLayout.setVisibility(View.GONE);
		activity.timerFinishView.setVisibility(View.VISIBLE);
		activity.setViewGoneBySynchronization(activity.denyButton);
		activity.setViewGoneBySynchronization(activity.payButton);
		activity.alertMyDialog("订单支付超时，请重新下单");
	}

}
