/*
 * Opens a date picker dialog on click, seeded with the year, month and day currently held in the
 * shared Calendar. The chosen date goes to the supplied OnDateSetListener, not to this class.
 */
package com.drarodor.cloud2.activity.medicalwisdom;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

/**
 * 日期点击监听器
 */
class AddPastHistoryDateClickListener implements View.OnClickListener {
    private final AddPastHistoryActivity activity;
    private final DatePickerDialog.OnDateSetListener listener;
    private final Calendar calendar;

    AddPastHistoryDateClickListener(AddPastHistoryActivity activity, DatePickerDialog.OnDateSetListener listener, Calendar calendar) {
        this.activity = activity;
        this.listener = listener;
        this.calendar = calendar;
    }

    @Override
    public void onClick(View v) {
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so it passes through
        // unchanged.
        DatePickerDialog dialog = new DatePickerDialog(activity, listener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }
}
