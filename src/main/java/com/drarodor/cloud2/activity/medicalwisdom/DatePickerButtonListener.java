/*
 * Opens a date picker over the slow-history edit screen on each click. The picker starts at the
 * day held in the given calendar and reports the chosen date to the given listener.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class DatePickerButtonListener implements View.OnClickListener {
    final EditSlowHistoryActivity activity;
    final DatePickerDialog.OnDateSetListener listener;
    final Calendar calendar;

    DatePickerButtonListener(final EditSlowHistoryActivity activity, final DatePickerDialog.OnDateSetListener listener, final Calendar calendar) {
        this.activity = activity;
        this.listener = listener;
        this.calendar = calendar;
    }

    @Override
    public void onClick(final View view) {
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is zero-based, which
        // is the form DatePickerDialog takes.
        new DatePickerDialog(this.activity, this.listener, this.calendar.get(1), this.calendar.get(2), this.calendar.get(5)).show();
    }
}
