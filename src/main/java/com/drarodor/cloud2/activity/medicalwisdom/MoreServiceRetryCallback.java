/*
 * Retry callback for MoreServiceActivity's loading view. A retry only dismisses the static
 * progress helper and the activity's loading helper; it sends no request.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class MoreServiceRetryCallback implements LoadingHelper.ProgressCallback {

	final MoreServiceActivity activity;

	MoreServiceRetryCallback(MoreServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		MoreServiceActivity.progressHelper.dismiss();
		activity.loadingHelper.dismiss();
	}
}
