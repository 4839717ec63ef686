/*
 * Runs when the refund countdown dialog finishes, and asks the detail activity, reached through
 * the click listener that created it, to request a refund.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.view.CountdownDialog;

class CancelOrderAltConfirmListener implements CountdownDialog.CountdownFinishListener {
	final CancelOrderAltClickListener clickListener;

	CancelOrderAltConfirmListener(final CancelOrderAltClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onFinish() {
		clickListener.detailActivity.requestRefundRegister();
	}
}
