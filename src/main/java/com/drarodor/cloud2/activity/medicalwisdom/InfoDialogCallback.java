/*
 * Cancelling the loading dialog cancels the activity's requester instance, not a static client,
 * and then dismisses its progress dialog.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class InfoDialogCallback implements LoadingHelper.ProgressCallback {

	final HospitalizationInfoActivity activity;

	InfoDialogCallback(HospitalizationInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDialogCancel() {
		activity.requester.cancel();// 停止网络请求
		activity.progress.dismiss();// 取消等待条
	}

}
