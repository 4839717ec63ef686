/*
 * Cancel hook for a LoadingHelper progress on the order list: it cancels the activity's
 * requestHelper, then dismisses the loading dialog.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class RefreshCallback implements LoadingHelper.ProgressCallback{
	final PhysicalOrderListActivity activity;
	
	RefreshCallback(PhysicalOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		activity.requestHelper.cancel();
		activity.loadingDialog.dismiss();
	}
}
