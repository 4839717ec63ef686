package com.drarodor.cloud2.activity.medicalwisdom;

import android.view.View;

class AddCheckAppointmentClickListener3 implements View.OnClickListener {

	final AddCheckAppointmentActivity activity;

	AddCheckAppointmentClickListener3(AddCheckAppointmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}

}
