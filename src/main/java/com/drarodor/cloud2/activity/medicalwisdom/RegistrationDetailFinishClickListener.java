/*
 * Holds the detail activity passed in and finishes it when its view is clicked.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class RegistrationDetailFinishClickListener implements View.OnClickListener {
	final RegistrationDetailActivity detailActivity;

	RegistrationDetailFinishClickListener(final RegistrationDetailActivity activity) {
		detailActivity = activity;
	}

	/**
	 * Closes the detail screen without setting a result.
	 */
	@Override
	public void onClick(View v) {
		detailActivity.finish();
	}

}
