/*
 * Cancel hook for the doctor screen's progress dialog: it cancels the activity's netHelper request
 * first and then dismisses progressHelper.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import com.drarodor.cloud2.common.LoadingHelper;

class SelectSpecialDoctorCompleteCallback implements LoadingHelper.ProgressCallback {

	private final SelectSpecialDoctorActivity activity;

	SelectSpecialDoctorCompleteCallback(SelectSpecialDoctorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		activity.netHelper.cancel();
		activity.progressHelper.dismiss();
	}
}
