/*
 * Retry callback for MyCallNumberActivity's loading view. A retry dismisses the activity's
 * progress and loading helpers and sends no new request.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class MyCallNumberRetryCallback implements LoadingHelper.ProgressCallback {

	final MyCallNumberActivity activity;

	MyCallNumberRetryCallback(MyCallNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		activity.progressHelper.dismiss();
		activity.loadingHelper.dismiss();
	}
}
