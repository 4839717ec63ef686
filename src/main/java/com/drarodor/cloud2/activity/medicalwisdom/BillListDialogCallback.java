/*
 * Cancelling the loading dialog stops the list screen's static HTTP client and dismisses the
 * loader; currentPage is left as it was.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class BillListDialogCallback implements LoadingHelper.ProgressCallback {
	final HospitalizationBillListActivity activity;

	BillListDialogCallback(HospitalizationBillListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDialogCancel() {
		HospitalizationBillListActivity.httpClient.cancel();// 停止网络请求
		activity.loader.dismiss();// 取消等待条
	}

}
