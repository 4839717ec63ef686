/*
 * Routes a click on the cancel button to the builder's negative listener, passing the dialog and
 * -2, which is DialogInterface.BUTTON_NEGATIVE.
 */
package com.drarodor.cloud2.view;

import android.view.View;

class NegativeButtonListener implements View.OnClickListener {
	final CustomDialog.CustomDialogBuilder builder;
	final CustomDialog dialog;

	NegativeButtonListener(CustomDialog.CustomDialogBuilder paramCustomDialogBuilder,
			CustomDialog paramCustomDialog) {
		this.builder = paramCustomDialogBuilder;
		this.dialog = paramCustomDialog;
	}

	@Override
	public void onClick(View paramView) {
		this.builder.negativeListener.onClick(this.dialog, -2);
	}
}
