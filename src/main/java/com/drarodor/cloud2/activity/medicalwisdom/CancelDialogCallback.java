/*
 * Runs when a CountdownDialog finishes and calls requestOrderCancel on the
 * PhysicalOrderDetailActivity held by the click listener that created it.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.view.CountdownDialog;

class CancelDialogCallback implements CountdownDialog.CountdownFinishListener {

	final CancelDialogClickListener clickListener;

	CancelDialogCallback(CancelDialogClickListener listener) {
		clickListener = listener;
	}

	@Override
	public void onFinish() {
		clickListener.activity.requestOrderCancel();
	}

}
