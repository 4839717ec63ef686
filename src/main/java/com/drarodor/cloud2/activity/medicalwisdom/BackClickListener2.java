package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
	final RegistrationDetailActivity detailActivity;

	BackClickListener2(final RegistrationDetailActivity activity) {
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
