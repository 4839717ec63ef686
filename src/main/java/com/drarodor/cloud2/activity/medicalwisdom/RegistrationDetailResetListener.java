/*
 * When the loading dialog is dismissed, cancels the detail activity's in-flight network request
 * and then closes its loading dialog helper.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class RegistrationDetailResetListener implements LoadingHelper.ProgressCallback {
	final RegistrationDetailActivity detailActivity;

	RegistrationDetailResetListener(final RegistrationDetailActivity activity) {
		detailActivity = activity;
	}

	@Override
	public void onDismiss() {
		detailActivity.networkRequester.cancel();
		detailActivity.loadingDialogHelper.dismiss();
	}
}
