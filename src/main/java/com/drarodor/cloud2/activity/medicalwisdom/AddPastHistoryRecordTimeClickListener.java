/*
 * Opens a date picker on each click, starting on the date the shared Calendar holds. The picked
 * date goes to the supplied listener; this class never writes it back into the Calendar.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class AddPastHistoryRecordTimeClickListener implements View.OnClickListener {

    final AddPastHistoryActivity activity;
    final DatePickerDialog.OnDateSetListener listener;
    final Calendar calendar;

    AddPastHistoryRecordTimeClickListener(AddPastHistoryActivity activity, DatePickerDialog.OnDateSetListener listener, Calendar calendar) {
        this.activity = activity;
        this.listener = listener;
        this.calendar = calendar;
    }


    @Override
    public void onClick(View view) {

        new DatePickerDialog(activity, listener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();

    }
}
