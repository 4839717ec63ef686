/*
 * Opens a date picker seeded from the shared Calendar's year, month and day. The chosen date is
 * reported to the supplied OnDateSetListener.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class PastHistoryDatePickListener implements View.OnClickListener {
	final EditPastHistoryActivity activity;
	final DatePickerDialog.OnDateSetListener listener;
	final Calendar calendar;
	
	PastHistoryDatePickListener(EditPastHistoryActivity i, DatePickerDialog.OnDateSetListener listener, Calendar d){
		activity = i;
		this.listener = listener;
		this.calendar = d;
	}
	
	@Override
	public void onClick(View view) {
		// The fields are read on each click, and the zero-based MONTH matches DatePickerDialog's
		// month parameter.
		new DatePickerDialog(activity, listener, calendar
				.get(Calendar.YEAR), calendar
				.get(Calendar.MONTH), calendar
				.get(Calendar.DAY_OF_MONTH)).show();
	}
}
