/*
 * The refresh callback onRefresh cancels the owning HospitalServiceFragment's pending HTTP request
 * and dismisses its loading dialog, reading both from that fragment's fields.
 */
package com.drarodor.cloud2.hospital;

import com.drarodor.cloud2.common.LoadingHelper;

class ReportRefreshListener implements LoadingHelper.ProgressCallback {

	final HospitalServiceFragment holder;
	
	ReportRefreshListener(HospitalServiceFragment outerClass) {
		holder = outerClass;
	}

	@Override
	public void onRefresh() {	//取消请求、解除弹窗
		holder.httpClient.cancel();
		holder.loadingDialog.dismiss();
	}

}
