/*
 * Negative-button wrapper for AlertDialogHelper: it runs the caller's listener when one was given,
 * then always dismisses the dialog, so a null listener simply closes it.
 */
package com.drarodor.cloud2.view;

import android.view.View;

class SafeCancelClickListener implements View.OnClickListener {
	final AlertDialogHelper helper;
	final View.OnClickListener listener;

	SafeCancelClickListener(AlertDialogHelper paramAlertDialogBuilder,
			View.OnClickListener paramOnClickListener) {
		this.helper = paramAlertDialogBuilder;
		this.listener = paramOnClickListener;
	}

	@Override
	public void onClick(View paramView) {
		if (listener != null) {
			listener.onClick(paramView);
		}
		helper.dialog.dismiss();
	}
}
