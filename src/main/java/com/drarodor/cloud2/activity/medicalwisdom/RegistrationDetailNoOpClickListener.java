/*
 * Click listener that takes no action when its view is clicked.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class RegistrationDetailNoOpClickListener implements View.OnClickListener {
	final RegistrationDetailActivity detailActivity;

	RegistrationDetailNoOpClickListener(final RegistrationDetailActivity activity) {
		detailActivity = activity;
	}

	@Override
	public void onClick(View v) {
		//do nothing
	}
}
