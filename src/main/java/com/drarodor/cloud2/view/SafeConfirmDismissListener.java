/*
 * Default handler that AlertDialogHelper installs when neither button was set; each click only
 * dismisses its dialog.
 */
package com.drarodor.cloud2.view;

import android.view.View;

class SafeConfirmDismissListener implements View.OnClickListener {
	final AlertDialogHelper helper;

	SafeConfirmDismissListener(AlertDialogHelper paramAlertDialogHelper) {
		this.helper = paramAlertDialogHelper;
	}

	@Override
	public void onClick(View paramView) {
		this.helper.dialog.dismiss();
	}
}
