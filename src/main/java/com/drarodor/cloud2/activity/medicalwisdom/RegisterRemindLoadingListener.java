/*
 * When the loading indicator is dismissed, cancels the pending request on the activity's static
 * HTTP client and then dismisses the static loading dialog.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class RegisterRemindLoadingListener implements LoadingHelper.ProgressCallback {
	final RegisterRemindActivity activity;

	RegisterRemindLoadingListener(final RegisterRemindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		RegisterRemindActivity.httpClient.cancel();
		RegisterRemindActivity.loadingDialog.dismiss();
	}
}
