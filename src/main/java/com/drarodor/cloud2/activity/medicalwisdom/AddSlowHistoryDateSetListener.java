/*
 * Checks the date picked in the dialog against the day held in the shared Calendar and writes it
 * to the activity's recordTimeView as yyyy/MM/dd. If the pick is later, it shows a toast and
 * writes the current date instead.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class AddSlowHistoryDateSetListener implements DatePickerDialog.OnDateSetListener {

    final AddSlowHistoryActivity activity;
    final Calendar calendar;

    AddSlowHistoryDateSetListener(AddSlowHistoryActivity activity, Calendar calendar) {
        this.activity = activity;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        // Both calendars start from now, and only year, month and day are set. selectedCal is
        // created first, so on the same day its time of day is no later than todayCal's, and the
        // before test accepts it.
        Calendar selectedCal = Calendar.getInstance();
        Calendar todayCal = Calendar.getInstance();
        selectedCal.set(year, monthOfYear, dayOfMonth);
        todayCal.set(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DATE));
        // 跟当前日期比较
        if (selectedCal.before(todayCal) || todayCal.equals(selectedCal)) {
            // An earlier or equal pick is formatted from selectedCal, so the text shows exactly
            // the chosen day.
            activity.recordTimeView.setText(new SimpleDateFormat("yyyy/MM/dd").format(
                selectedCal.getTime()));
        } else {
            // The toast says a date later than the current day cannot be chosen. The view is then
            // reset to the real current date, not to the shared Calendar's date.
            Toast.makeText(activity, "不能选择晚于当天的日期", Toast.LENGTH_SHORT)
                .show();
            activity.recordTimeView.setText(new SimpleDateFormat("yyyy/MM/dd").format(
                Calendar.getInstance().getTime()));
        }
    }
}
