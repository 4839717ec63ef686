/*
 * Default click handler that AlertDialogBuilder installs when no button was set; it only dismisses
 * the dialog.
 */
package com.drarodor.cloud2.view;

import android.view.View;

class ConfirmDismissListener implements View.OnClickListener {
	final AlertDialogBuilder builder;

	ConfirmDismissListener(AlertDialogBuilder paramAlertDialogBuilder) {
		this.builder = paramAlertDialogBuilder;
	}

	@Override
	public void onClick(View paramView) {
		this.builder.dialog.dismiss();
	}
}
