/*
 * On click, builds a CountdownDialog on the order detail screen and starts it with 3.
 * ConfirmDialogCallback is attached, so the detail request is sent only when the countdown
 * finishes.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

import com.drarodor.cloud2.view.CountdownDialog;

class ConfirmDialogClickListener implements View.OnClickListener {

	final PhysicalOrderDetailActivity activity;

	ConfirmDialogClickListener(PhysicalOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CountdownDialog dialog = new CountdownDialog(activity);
		dialog.setOnFinishListener(new ConfirmDialogCallback(this));
		dialog.startCountdown(3);
	}

}
