/*
 * Checks a picked diagnosis date and writes it to diagnosisDateView as yyyy/MM/dd. Dates up to and
 * including the day held in the shared Calendar are accepted. A later date shows a toast and is
 * replaced by today's date.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 时间选择侦听器
 */
class PastHistoryDateSetListener implements DatePickerDialog.OnDateSetListener {
    final EditPastHistoryActivity activity;
    final Calendar calendar;

    PastHistoryDateSetListener(EditPastHistoryActivity i, Calendar d) {
        activity = i;
        calendar = d;
    }

    @Override
    public void onDateSet(DatePicker view, int year,
                          int monthOfYear, int dayOfMonth) {
        Calendar selectCalendar = Calendar.getInstance();
        // Only the date fields are overwritten below, so both calendars keep the time of day at
        // which they were created.
        Calendar current = Calendar.getInstance();
        // 注意monthOfYear是从0开始计数的
        selectCalendar.set(year, monthOfYear, dayOfMonth);
        current.set(calendar.get(Calendar.YEAR), calendar
                .get(Calendar.MONTH), calendar
                .get(Calendar.DAY_OF_MONTH));

        // A same-day pick passes because selectCalendar is created first, so its time is never
        // later and before or equals holds. A pick one day after the stored day goes to the else
        // branch.
        if (selectCalendar.before(current) || current.equals(selectCalendar)) {
            activity.diagnosisDateView.setText(new SimpleDateFormat(
                    "yyyy/MM/dd").format(selectCalendar.getTime()));
        } else {
            Toast.makeText(activity, "不能选择晚于当天的日期", Toast.LENGTH_SHORT)
                    .show();
            // The fallback uses a fresh current date rather than the stored Calendar's day.
            activity.diagnosisDateView.setText(new SimpleDateFormat(
                    "yyyy/MM/dd").format(Calendar.getInstance().getTime()));
        }
    }
}
