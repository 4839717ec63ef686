/*
 * Checks a date picked in a DatePickerDialog against the reference day held in the given Calendar.
 * A date on or before that day is written into the activity's record-time view as yyyy/MM/dd. A
 * later date shows a toast, and the current date is written instead.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class AllergicDatePickerListener implements DatePickerDialog.OnDateSetListener {
    final AddAllergicHistoryActivity activity;
    final Calendar calendar;

    AllergicDatePickerListener(AddAllergicHistoryActivity activity, Calendar calendar) {
        this.activity = activity;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {

        // Both calendars come from Calendar.getInstance(), so only year, month and day are
        // overwritten below and the time-of-day fields stay those of the moment each was created.
        // monthOfYear is zero-based, as Calendar.MONTH expects.
        Calendar c = Calendar.getInstance();
        final Calendar today = Calendar.getInstance();

        c.set(year, monthOfYear, dayOfMonth);

        today.set(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        if (c.before(today) || today.equals(c)) {
            activity.recordTimeView.setText(new SimpleDateFormat("yyyy/MM/dd").format(c.getTime()));
        } else {
            Toast.makeText(activity, "不能选择晚于当天的日期", Toast.LENGTH_SHORT).show();
            activity.recordTimeView.setText(new SimpleDateFormat("yyyy/MM/dd").format(Calendar.getInstance().getTime()));
        }
    }
}
