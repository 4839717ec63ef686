/*
 * Runs when a CountdownDialog finishes and calls requestOrderDetail on the
 * PhysicalOrderDetailActivity held by the click listener that created it.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.view.CountdownDialog;

class ConfirmDialogCallback implements CountdownDialog.CountdownFinishListener {

	final ConfirmDialogClickListener clickListener;

	ConfirmDialogCallback(ConfirmDialogClickListener listener) {
		clickListener = listener;
	}

	@Override
	public void onFinish() {
		clickListener.activity.requestOrderDetail();
	}

}
