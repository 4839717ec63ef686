/*
 * Holds its activity but does nothing on click, so a view given this listener takes taps without
 * any effect.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class AddCheckAppointmentTipCloseClickListener implements View.OnClickListener {

	final AddCheckAppointmentActivity activity;

	AddCheckAppointmentTipCloseClickListener(AddCheckAppointmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}

}
