/*
 * Called when the cancel countdown dialog finishes, and asks the detail activity, reached through
 * the creating click listener, to request cancellation of the registration.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.view.CountdownDialog;

class CancelOrderConfirmListener implements CountdownDialog.CountdownFinishListener {
	final CancelOrderClickListener clickListener;

	CancelOrderConfirmListener(final CancelOrderClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onFinish() {
		clickListener.detailActivity.requestCancelRegister();
	}
}
