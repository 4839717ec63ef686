/*
 * Closes the hospitalization info screen by finishing its activity when the attached view is
 * clicked.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final HospitalizationInfoActivity activity;
	FinishClickListener(HospitalizationInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View paramView) {
	this.activity.finish();
	}

}
