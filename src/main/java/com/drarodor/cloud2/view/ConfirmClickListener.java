/*
 * Click wrapper for AlertDialogBuilder's positive button: it runs the caller's listener first,
 * then dismisses the builder's dialog.
 */
package com.drarodor.cloud2.view;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	final AlertDialogBuilder builder;
	final View.OnClickListener listener;

	ConfirmClickListener(AlertDialogBuilder paramAlertDialogBuilder,
			View.OnClickListener paramOnClickListener) {
		this.builder = paramAlertDialogBuilder;
		this.listener = paramOnClickListener;
	}

	@Override
	public void onClick(View paramView) {
		this.listener.onClick(paramView);
		this.builder.dialog.dismiss();
	}
}
