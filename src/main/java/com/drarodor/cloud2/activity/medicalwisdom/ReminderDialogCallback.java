/*
 * Cancelling the loading dialog stops the reminder screen's static HTTP client and then dismisses
 * its progress dialog.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class ReminderDialogCallback implements LoadingHelper.ProgressCallback {

	final HospitalizationBillReminderDetailActivity activity;

	ReminderDialogCallback(HospitalizationBillReminderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDialogCancel() {
		HospitalizationBillReminderDetailActivity.httpClient.cancel();// 停止网络请求
		activity.progress.dismiss();// 取消等待条
	}

}
