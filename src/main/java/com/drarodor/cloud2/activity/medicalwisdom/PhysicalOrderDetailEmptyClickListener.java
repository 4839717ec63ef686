/*
 * Click listener for PhysicalOrderDetailActivity whose onClick does nothing, so clicks on any view
 * it is set on have no effect.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class PhysicalOrderDetailEmptyClickListener implements View.OnClickListener {

	final PhysicalOrderDetailActivity activity;

	PhysicalOrderDetailEmptyClickListener(PhysicalOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

	}

}
