/*
 * Click handler that shows a date picker owned by the edit activity. It starts from the calendar's
 * current day and sends the picked date to the supplied listener.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class DatePickerClickListener implements View.OnClickListener {
    final EditSlowHistoryActivity activity;
    final DatePickerDialog.OnDateSetListener listener;
    final Calendar calendar;

    DatePickerClickListener(final EditSlowHistoryActivity activity, final DatePickerDialog.OnDateSetListener listener, final Calendar calendar) {
        this.activity = activity;
        this.listener = listener;
        this.calendar = calendar;
    }

    @Override
    public void onClick(final View view) {
        // Reads YEAR, MONTH (zero-based) and DAY_OF_MONTH from the shared calendar, so the dialog
        // opens on whatever day that calendar holds when tapped.
        new DatePickerDialog(this.activity, this.listener, this.calendar.get(1), this.calendar.get(2), this.calendar.get(5)).show();
    }
}
