/*
 * Cancel hook for the home progress dialog: it cancels the static httpClient on
 * SingleHosAutoHomeActivity and then dismisses the activity's requester dialog.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

/**
 * 
 * 取消请求并关闭进度框
 * 
 */
class HomeRefreshCallback implements LoadingHelper.ProgressCallback {
	private final SingleHosAutoHomeActivity activity;

	HomeRefreshCallback(SingleHosAutoHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		SingleHosAutoHomeActivity.httpClient.cancel();
		activity.requester.dismiss();
	}

}
