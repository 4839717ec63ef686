/*
 * When the user cancels the loading dialog, this stops the detail screen's static HTTP client and
 * then dismisses the loader.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class BillDetailDialogCallback implements LoadingHelper.ProgressCallback {

	final HospitalizationBillDetailActivity activity;
	BillDetailDialogCallback(HospitalizationBillDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDialogCancel() {
		HospitalizationBillDetailActivity.httpClient.cancel();// 停止网络请求
		activity.loader.dismiss();// 取消等待条
	}

}
