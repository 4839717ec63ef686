/*
 * Routes a click on the confirm button to the builder's positive listener, passing the dialog and
 * -1, which is DialogInterface.BUTTON_POSITIVE.
 */
package com.drarodor.cloud2.view;

import android.view.View;

class PositiveButtonListener implements View.OnClickListener {
	final CustomDialog.CustomDialogBuilder builder;
	final CustomDialog dialog;

	PositiveButtonListener(CustomDialog.CustomDialogBuilder paramCustomDialogBuilder,
			CustomDialog paramCustomDialog) {
		this.builder = paramCustomDialogBuilder;
		this.dialog = paramCustomDialog;
	}

	@Override
	public void onClick(View paramView) {
		this.builder.positiveListener.onClick(this.dialog, -1);
	}
}
