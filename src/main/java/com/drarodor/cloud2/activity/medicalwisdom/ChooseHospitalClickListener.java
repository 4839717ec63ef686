/*
 * Opens the hospital chooser for a result with request code 56, and passes formWhere
 * "addCheckAppointment" as an extra. The chosen hospital returns to the activity's
 * onActivityResult under code 56.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.content.Intent;
import android.view.View;

class ChooseHospitalClickListener implements View.OnClickListener {

	final AddCheckAppointmentActivity activity;
	ChooseHospitalClickListener(AddCheckAppointmentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				ChooseHospitalActivity.class);
		intent.putExtra("formWhere",
				"addCheckAppointment");
		activity.startActivityForResult(intent,
				56);
	}

}
