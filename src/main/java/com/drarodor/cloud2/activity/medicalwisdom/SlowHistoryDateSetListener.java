package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Writes the picked date to recordTimeView as yyyy/MM/dd. Dates after the day held in the shared
 * calendar are refused.
 */
class SlowHistoryDateSetListener implements DatePickerDialog.OnDateSetListener {
    final EditSlowHistoryActivity activity;
    final Calendar calendar;

    SlowHistoryDateSetListener(final EditSlowHistoryActivity activity, final Calendar calendar) {
        this.activity = activity;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(final DatePicker datePicker, final int year, final int month, final int dayOfMonth) {
        final Calendar selected = Calendar.getInstance();
        final Calendar today = Calendar.getInstance();
        selected.set(year, month, dayOfMonth);
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH (zero-based) and DAY_OF_MONTH. set() keeps
        // the current time of day on both instances.
        today.set(this.calendar.get(1), this.calendar.get(2), this.calendar.get(5));
        // A date after today is rejected and replaced by today's date
        if (!selected.before(today) && !today.equals(selected)) {
            // The replacement text uses the device clock, not the shared calendar.
            Toast.makeText(this.activity, "不能选择晚于当天的日期", 0).show();
            this.activity.recordTimeView.setText(new SimpleDateFormat("yyyy/MM/dd").format(Calendar.getInstance().getTime()));
            return;
        }
        this.activity.recordTimeView.setText(new SimpleDateFormat("yyyy/MM/dd").format(selected.getTime()));
    }
}
