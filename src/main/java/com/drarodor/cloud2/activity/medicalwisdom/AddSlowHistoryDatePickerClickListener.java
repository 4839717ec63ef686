/*
 * Opens a DatePickerDialog when clicked, seeded from the shared Calendar's year, month and day,
 * and routes the picked date to the given OnDateSetListener.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class AddSlowHistoryDatePickerClickListener implements View.OnClickListener {

    final AddSlowHistoryActivity activity;
    final DatePickerDialog.OnDateSetListener listener;
    final Calendar calendar;

    AddSlowHistoryDatePickerClickListener(AddSlowHistoryActivity activity, DatePickerDialog.OnDateSetListener listener, Calendar calendar) {
        this.activity = activity;
        this.listener = listener;
        this.calendar = calendar;
    }

    @Override
    public void onClick(View v) {
        // The dialog starts from the Calendar's state at click time, so later changes to that
        // Calendar change the preset shown.
        new DatePickerDialog(activity, listener, calendar.get(Calendar.YEAR), calendar
            .get(Calendar.MONTH), calendar.get(Calendar.DATE)).show();
    }

}
